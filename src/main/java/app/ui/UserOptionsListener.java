package app.ui;

// The viewers sheet's answer to an option picked for a viewer: the sheet closes.
public final class UserOptionsListener {
    public final LiveViewersPresenter presenter;

    public UserOptionsListener(LiveViewersPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onOptionPicked(User user, String option) {
        this.presenter.hide();
    }
}
