/*
 * Callers fill the public key fields, attach a source through withSource or bind, then call build,
 * which picks a key, a position and a delegate from what was set.
 */
package app.ui;

// Builds the impression state attached to a row: the item's id, its fallback text and the tracker it reports to.
public final class ImpressionEventBuilder {
    public final Object item;
    public final Object referrer;
    public String id;
    public String fallback;
    public String fallbackText;
    private ImpressionSource source;

    public ImpressionEventBuilder(Object item, Object referrer) {
        this.item = item;
        this.referrer = referrer;
    }

    public final ImpressionEventBuilder withSource(ImpressionSource source) {
        this.source = source;
        return this;
    }

    /**
     * Same effect as withSource, so either name can be chained.
     */
    public final ImpressionEventBuilder bind(ImpressionSource source) {
        return withSource(source);
    }

    public final StateHolder build() {
        // The key is the first non-null of id, fallback and fallbackText; for example, id null and
        // fallback "a" gives "a", and all three null gives a null key.
        String key = this.id != null ? this.id : this.fallback != null ? this.fallback : this.fallbackText;
        // Only an Integer referrer gives a position; any other referrer, null included, gives 0.
        int position = this.referrer instanceof Integer ? (Integer) this.referrer : 0;
        // The source doubles as the delegate only when it implements ModelStateDelegate; otherwise
        // the holder gets null.
        ModelStateDelegate delegate = this.source instanceof ModelStateDelegate ? (ModelStateDelegate) this.source : null;
        return new StateHolder(this.item, this.source, key, null, false, position, 0, delegate, StateSpec.DEFAULT);
    }
}
