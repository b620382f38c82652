package app.ui;

// A request to join the live, answered on the sheet: the answer is logged.
public final class JoinRequestTask {
    public final LiveCobroadcastController controller;
    public final JoinRequestComment comment;
    public final RequestLogger logger;

    public JoinRequestTask(LiveCobroadcastController controller, JoinRequestComment comment, RequestLogger logger) {
        this.controller = controller;
        this.comment = comment;
        this.logger = logger;
    }

    public void finish(boolean accepted) {
        RequestLogger.event(this.logger, accepted ? RequestEvent.REQUEST_ACCEPTED : RequestEvent.REQUEST_DECLINED).send();
    }
}
