package app.ui;

// Hears a picked account row's sign-in: the account it found, or none.
public interface AccountItemListener {
    void onAccountFound(AccountRowItem item, User user);

    void onAccountNotFound(AccountRowItem item);
}
