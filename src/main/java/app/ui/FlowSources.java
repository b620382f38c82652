package app.ui;

// Where a log-in flow was started: the screen's module name.
public final class FlowSources {
    private FlowSources() {
    }

    public static String fromFragment(BaseFragment fragment) {
        return fragment.getModuleName();
    }
}
