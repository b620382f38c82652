package app.ui;

/** Once the conversation's member is blocked, the conversation's screen closes; a failed block is undone. */
public final class BlockUserListener extends BlockCallback {
    public final DirectThreadFragment fragment;

    public BlockUserListener(DirectThreadFragment fragment) {
        super(null, (User) fragment.thread.getUsers().get(0), false, fragment.getContext());
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
