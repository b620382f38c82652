/*
 * Model state that adds an event index, an optional delegate and an empty-state spec to the shared
 * base. bind forwards each event to the base first and then to the delegate when one is set. EMPTY
 * is one shared instance with no values, and tagView stores null rather than EMPTY on a view.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class StateHolder extends ModelStateBase {
    /**
     * Shared empty instance with null fields, index 0 and the default spec; compare by identity.
     */
    public static final StateHolder EMPTY = new StateHolder(null, null, null, null, false, 0, 0, null, StateSpec.DEFAULT);
    private final int index;
    public final ModelStateDelegate fallback;
    public final StateSpec emptyState;

    public StateHolder(Object lock, Object sender, String uniqueActionId, ModelKey key, boolean profilePicPrefetchEnabled, int eventPosition, int positionOffset, ModelStateDelegate fallback, StateSpec emptyState) {
        super(lock, sender, uniqueActionId, key, profilePicPrefetchEnabled);
        this.index = eventPosition;
        this.fallback = fallback;
        this.emptyState = emptyState;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    /**
     * Factory returning a new impression event builder for the given model and referrer.
     */
    public static ImpressionEventBuilder of(Object entryModel, Object referrer) {
        return new ImpressionEventBuilder(entryModel, referrer);
    }

    @Override
    public final void bind(ModelStateEvent event) {
        super.bind(event);
        if (this.fallback != null) {
            // The delegate sees the event only after the base class has handled it.
            this.fallback.bind(event);
        }
    }

    public final void tagView(View view) {
        // Tags the view with this holder, or clears the tag when this is EMPTY.
        view.setTag(R.id.model_state_action_holder, this == EMPTY ? null : this);
    }
}
