package app.ui;

// A row of the accounts the log-in screen offers to continue with: its texts and picture, and what picking it does.
public abstract class AccountItem {
    public abstract boolean isSelectable();

    public abstract String getAccountAvatarUrl();

    public abstract String getAccountEmail();

    public abstract String getAccountId();

    public abstract String getAccountLabel();

    public abstract int getIconResId();

    public abstract String getAccountName();

    public abstract String getAccountSubtitle();

    public abstract String getAccountTitle();

    public abstract String getAccountType();

    public abstract void onSelect(FindFriendsSearchEvent step);
}
