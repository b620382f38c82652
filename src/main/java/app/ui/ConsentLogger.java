/*
 * Builds and logs the consent flow's analytics events through one shared instance. setEntry
 * records where the flow was opened. Each log call creates an event named by the ConsentEvent,
 * with entry_point from that record and the step added. prepareEvent then adds flow_id and
 * screen_key read from ConsentSession, so events carry whatever screen the session last took.
 */
package app.ui;

// The consent flow's analytics: each event names the screen, the step and where the flow was opened.
public final class ConsentLogger {
    private static final ConsentLogger INSTANCE = new ConsentLogger();

    public String entryPoint;
    public MegaphoneUserType userState;

    public static ConsentLogger getInstance() {
        return INSTANCE;
    }

    public void setEntry(String entryPoint, MegaphoneUserType userState) {
        this.entryPoint = entryPoint;
        this.userState = userState;
    }

    public static AnalyticsEvent createEvent(ConsentLogger logger, ConsentEvent event, AnalyticsModule module) {
        return AnalyticsEvent.create(event.eventName, module).addParam("entry_point", logger.entryPoint);
    }

    /** Adds what every consent event carries: the flow and the screen. */
    public static void prepareEvent(AnalyticsEvent event) {
        event.addParam("flow_id", ConsentSession.getInstance().flowId);
        // String.valueOf turns a null screen type into "null" rather than failing.
        event.addParam("screen_key", String.valueOf(ConsentSession.getInstance().screenType));
    }

    public void logStepView(ConsentEvent event, AnalyticsModule module, ConsentStepType step) {
        AnalyticsEvent analyticsEvent = createEvent(this, event, module).addParam("step", String.valueOf(step));
        prepareEvent(analyticsEvent);
        analyticsEvent.log();
    }

    public void logView(ConsentEvent event, AnalyticsModule module, ConsentStepFragment step) {
        // The step is the fragment's getFlowType, which is NONE unless the fragment overrides it.
        logStepView(event, module, step.getFlowType());
    }

    public void logAction(ConsentEvent event, ConsentAction action, AnalyticsModule module, ConsentStepFragment step) {
        // Without a source, the event's source param is added as null.
        logActionWithSource(event, action, module, step, null);
    }

    public void logActionWithSource(ConsentEvent event, ConsentAction action, AnalyticsModule module, ConsentStepFragment step, String source) {
        // action.name() gives the constant as written, for example "OPEN_LINK".
        AnalyticsEvent analyticsEvent = createEvent(this, event, module).addParam("step", String.valueOf(step.getFlowType())).addParam("action", action.name()).addParam("source", source);
        prepareEvent(analyticsEvent);
        analyticsEvent.log();
    }
}
