package app.ui;

// Skips the find-friends step: in the sign-up flow the step ends, as its Next ends it; elsewhere the screen goes back.
public final class SkipFindFriendsRunnable implements Runnable {
    public final FindFriendsFragment fragment;
    public final SocialConnectType connectType;
    public final boolean signupFlow;

    public SkipFindFriendsRunnable(FindFriendsFragment fragment, SocialConnectType connectType, boolean signupFlow) {
        this.fragment = fragment;
        this.connectType = connectType;
        this.signupFlow = signupFlow;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (this.signupFlow) {
            this.fragment.getActivity().finish();
        } else {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
