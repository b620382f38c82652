package app.ui;

// Answers a username check: the verdict is kept for that name, and a taken name's reason is shown once; the spinner turns while it runs.
public final class UsernameCheckCallback extends RequestCallback {
    public final EditProfileFragment fragment;
    public final String username;

    public UsernameCheckCallback(EditProfileFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void onStart() {
        if (this.fragment.usernameSpinner != null) {
            this.fragment.usernameSpinner.setVisibility(0);
        }
    }

    @Override
    public void onSuccess(Object result) {
        UsernameCheck usernameCheck = (UsernameCheck) result;
        this.fragment.usernameCheckResults.put(this.username, usernameCheck);
        usernameCheck.shown = usernameCheck.available;
        if (!usernameCheck.available && this.fragment.usernameEdit != null && this.username.equals(this.fragment.usernameEdit.getText().toString())) {
            usernameCheck.shown = true;
            EditProfileFragment.K(usernameCheck);
        }
    }

    @Override
    public void onFinish() {
        if (this.fragment.usernameSpinner != null) {
            this.fragment.usernameSpinner.setVisibility(8);
        }
    }
}
