package app.ui;

// A row of a device account the sign-up offers (its texts, from the first line down), and its loading once picked.
public abstract class AccountRowItem {
    public abstract int getIconRes();

    public abstract String getPrimaryText();

    public abstract String getSecondaryText();

    public abstract String getTertiaryText();

    public abstract String getEmail();

    public abstract String getQuaternaryText();

    public abstract String getQuinaryText();

    public abstract String getSenaryText();

    public abstract void load(FindFriendsSearchEvent step);

    public abstract String getAccountType();

    public abstract boolean isEnabled();
}
