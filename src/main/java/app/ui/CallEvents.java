package app.ui;

// The host of a call's end screen: where "call again" goes, and who takes it there.
public final class CallEvents {
    public final CallNavigator navigator;
    public final Object target;

    public CallEvents(CallNavigator navigator, Object target) {
        this.navigator = navigator;
        this.target = target;
    }
}
