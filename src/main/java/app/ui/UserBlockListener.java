package app.ui;

// While a block or unblock from the profile menu is sent, the loading dialog shows; then the profile shows the
// user's new state (BlockRequestCallback has saved it, or put it back and said the request failed).
public final class UserBlockListener extends BlockDialogListener {
    public final ProfileActionContext owner;

    public UserBlockListener(ProfileActionContext owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        this.owner.loadingDialog.show();
    }

    @Override
    public void onSuccess(Object response) {
        this.owner.loadingDialog.hide();
        if (this.owner.mediaState != null) {
            this.owner.mediaState.setUser(this.owner.user);
        }
    }

    @Override
    public void onFail(ApiError error) {
        this.owner.loadingDialog.hide();
    }
}
