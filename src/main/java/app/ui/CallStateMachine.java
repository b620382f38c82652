package app.ui;

// The end screen's side of a call: it takes the screen's clicks, routes its actions and logs its survey answers. Calling
// again first closes the end screen, then the host opens the new call.
public final class CallStateMachine {
    public final CallEndScreen screen;
    public final EndScreenRouter router;
    public final CallWaterfallProvider waterfallProvider;
    public final Runnable callAgainHandler;
    public final com.dalnera.video.videocall.analytics.VideoCallWaterfall analytics;

    public CallStateMachine(final CallEndController controller, CallEvents callEvents, CallEndScreen screen, CallWaterfallProvider waterfallProvider) {
        this.screen = screen;
        this.waterfallProvider = waterfallProvider;
        this.router = new EndScreenRouter(callEvents, controller);
        this.analytics = waterfallProvider.getWaterfall();
        this.callAgainHandler = new Runnable() {
            @Override
            public void run() {
                controller.handler.removeCallbacks(controller.dismissRunnable);
                controller.hideEndScreen();
            }
        };
        screen.callController = this;
    }
}
