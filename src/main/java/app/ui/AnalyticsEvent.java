/*
 * An event is made through create, obtain, a Name, or fromFields (which copies a builder's public
 * fields). Values are then added through the chained setters it inherits. log first runs build,
 * which adds the item's id and positions when an itemId is set, and then uploads the event at
 * regular priority. report, send and submit all lead to log.
 */
package app.ui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

// One analytics event: a name, the module it happened in and its values; log() hands it to the uploader.
public class AnalyticsEvent extends AnalyticsFields<AnalyticsEvent> {
    public static final Name SHARE_TAPPED = new Name("share_tapped");
    public static final Name GALLERY_PERMISSION_GRANTED = new Name("gallery_permission_granted");
    public static final Name GALLERY_PERMISSION_DENIED = new Name("gallery_permission_denied");
    public static final Name GALLERY_MEDIUM_SELECTED = new Name("gallery_medium_selected");
    public static final Name BUSINESS_CONVERSION_FETCH_DATA = new Name("business_conversion_fetch_data");

    public final String name;
    public final String module;
    /**
     * Stamped when the object is made, not when it is logged.
     */
    public final long time = System.currentTimeMillis();
    public String itemId;
    public int channelPosition;
    public int itemPosition;

    public AnalyticsEvent(String name, String module) {
        this.name = name;
        this.module = module;
    }

    public static AnalyticsEvent create() {
        return new AnalyticsEvent(null, null);
    }

    public static AnalyticsEvent create(String name, Object module) {
        return new AnalyticsEvent(name, moduleName(module));
    }

    public static AnalyticsEvent obtain(String name, Object module) {
        return create(name, module);
    }

    /**
     * An AnalyticsModule gives its own module name, and any other object gives its string form. A
     * null module stays null, so create("x", "feed") gives module "feed".
     */
    static String moduleName(Object module) {
        if (module instanceof AnalyticsModule) {
            return ((AnalyticsModule) module).getModuleName();
        }
        return module == null ? null : String.valueOf(module);
    }

    static AnalyticsEvent fromFields(String name, String module, Object holder, java.util.Map<String, Object> extras) {
        AnalyticsEvent event = new AnalyticsEvent(name, module);
        // getFields returns only public fields, inherited ones included. Static fields and the
        // builder's extras, name and module are skipped, and null values are left out.
        for (Field field : holder.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("extras")
                    || field.getName().equals("name") || field.getName().equals("module")) {
                continue;
            }
            try {
                Object value = field.get(holder);
                if (value != null) {
                    event.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // The extras are copied after the fields, so an extra replaces a field of the same name.
        // For example, a position field of 3 with an extra position of 5 logs 5.
        event.extras.putAll(extras);
        return event;
    }

    public AnalyticsEvent merge(AnalyticsEvent other) {
        if (other != null) {
            // The other event's values replace any values with the same keys here. A null event
            // changes nothing.
            this.extras.putAll(other.extras);
        }
        return this;
    }

    public AnalyticsEvent mergeFrom(AnalyticsEvent other) {
        return merge(other);
    }

    public AnalyticsEvent putTime(String key, long millis) {
        return put(key, millis);
    }

    public AnalyticsEvent withParam(String key, String value) {
        return put(key, value);
    }

    public AnalyticsEvent build() {
        // The positions are added only with an item id, and they default to 0 if unset. Because
        // put replaces keys, calling build again gives the same values.
        if (this.itemId != null) {
            put("item_id", this.itemId);
            put("channel_position", this.channelPosition);
            put("item_position", this.itemPosition);
        }
        return this;
    }

    public void log() {
        AnalyticsUploader.upload(build(), AnalyticsPriority.REGULAR);
    }

    public void report() {
        log();
    }

    public void send() {
        log();
    }

    public void submit() {
        log();
    }

    @Override
    public String toString() {
        return this.name + "@" + this.module + " " + this.extras;
    }

    // An event name that makes, logs or tracks events of that name.
    public static final class Name {
        public final String name;

        Name(String name) {
            this.name = name;
        }

        public AnalyticsEvent create() {
            // Events made from a Name have no module.
            return new AnalyticsEvent(this.name, null);
        }

        public void log() {
            create().log();
        }

        public void track() {
            log();
        }
    }
}
