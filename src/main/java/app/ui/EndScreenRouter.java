package app.ui;

// Carries out the end screen's actions: cancel and dismiss close it at once.
public final class EndScreenRouter {
    public final CallEvents host;
    public final CallEndController controller;

    public EndScreenRouter(CallEvents host, CallEndController controller) {
        this.host = host;
        this.controller = controller;
    }

    public void dispatch(EndScreenAction action) {
        this.controller.handler.removeCallbacks(this.controller.dismissRunnable);
        this.controller.hideEndScreen();
        this.controller.dismissRunnable.run();
    }
}
