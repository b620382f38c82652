/*
 * Builds creation-flow analytics events and tracks the module the flow is in, in currentModule.
 * Each logNavigation overload feeds navigation, which adds only the fields it is given and then
 * moves currentModule to the destination. markModule, startModule and setEntryPoint set
 * currentModule directly, and finish clears it.
 */
package app.ui;


/** Logs the events of the creation flow. */
public class CreationLogger {

    /**
     * All three fields hold one object, so state set through any of them is shared.
     */
    public static final CreationLogger instance = new CreationLogger();
    public static final CreationLogger INSTANCE = instance;
    public static final CreationLogger logger = instance;

    public void logEntry(AnalyticsModule module, int position, String entryPoint) {
        AnalyticsEventBuilder.create("creation_entry", module).addInt("position", position).addString("entry_point", entryPoint).log();
    }

    public void logClick(AnalyticsModule module, int position, String target) {
        AnalyticsEventBuilder.create("creation_click", module).addInt("position", position).addString("target", target).log();
    }

    public void logNavigation(Object source, int state, Object destination) {
        navigation(source, "state", Integer.toString(state), destination, null);
    }

    /**
     * The logger argument is unused; String.valueOf turns a null state into the text "null".
     */
    public void logNavigation(Object source, Object state, Object destination, Object logger) {
        navigation(source, "state", String.valueOf(state), destination, null);
    }

    public void logNavigation(Object source, Object destination, Object clickPoint) {
        navigation(source, null, null, destination, clickPoint);
    }

    public void logNavigation(Object source, String clickPoint) {
        navigation(source, null, null, null, clickPoint);
    }

    /**
     * Only non-null inputs become fields: logNavigation(source, "x") logs just click_point "x".
     */
    private void navigation(Object source, String key, String value, Object destination, Object clickPoint) {
        AnalyticsEvent event = AnalyticsEvent.create("navigation", source);
        if (key != null) {
            event.addString(key, value);
        }
        if (destination != null) {
            event.addString("dest_module", AnalyticsEvent.moduleName(destination));
        }
        if (clickPoint != null) {
            event.addString("click_point", clickPoint.toString());
        }
        event.log();
        // A null destination keeps the previous module.
        this.currentModule = destination != null ? destination : this.currentModule;
    }

    public Object currentModule;
    public Object source;
    public Object entryPoint;

    public void markModule(Object module) {
        this.currentModule = module;
    }

    /**
     * Unlike markModule, this also logs a module_start event.
     */
    public void startModule(Object module) {
        this.currentModule = module;
        AnalyticsEvent.create("module_start", module).log();
    }

    public void logStep(Object module, int step, Object name) {
        AnalyticsEvent.create("creation_step", module).addInt("step", step).addString("step_name", String.valueOf(name)).log();
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public void logEvent(Object module, String name) {
        AnalyticsEvent.create(name, module).log();
    }

    /**
     * The activity argument is unused; only value is added.
     */
    public void logEvent(Object module, String name, String value, Object activity) {
        AnalyticsEvent.create(name, module).addString("value", value).log();
    }

    /**
     * This also sets currentModule, so a later finish on the same module clears it.
     */
    public void setEntryPoint(Object module, Object entryPoint) {
        this.currentModule = module;
        this.entryPoint = entryPoint;
    }

    /**
     * String.valueOf logs a null position or session id as "null".
     */
    public void logSession(Object module, Object position, Object sessionId) {
        AnalyticsEvent.create("session", module).addString("position", String.valueOf(position)).addString("session_id", String.valueOf(sessionId)).log();
    }

    /**
     * The comparison is by identity, so finishing a module that is no longer current, or an equal
     * but distinct object, changes nothing.
     */
    public void finish(Object module) {
        if (this.currentModule == module) {
            this.currentModule = null;
        }
    }
}
