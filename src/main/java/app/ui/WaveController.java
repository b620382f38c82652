package app.ui;

// The live viewer's waves: the session and screen they go out from, and the handler of the broadcast's wave requests.
public final class WaveController {
    public UserSession session;
    public BaseFragment fragment;
    public WaveRequestHandler handler;

    public WaveController(UserSession session, BaseFragment fragment) {
        this.session = session;
        this.fragment = fragment;
    }
}
