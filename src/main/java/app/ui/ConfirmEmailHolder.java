package app.ui;

// The edit screen's sender of a confirmation email (ConfirmEmailClickListener): ConfirmEmailCallback reports to its screen.
public abstract class ConfirmEmailHolder {
    public final EditProfileFragment fragment;

    protected ConfirmEmailHolder(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
