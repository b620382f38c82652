package app.ui;

// One row of the profile's slide-out menu: its icon, its label, the count its badge shows, and what a tap on it does.
public abstract class ProfileMenuOption {
    public abstract int getIconRes();

    public abstract CharSequence getLabel();

    public int getBadgeCount() {
        return 0;
    }

    public abstract void onSelected(ProfileMenuOptionsHolder holder);
}
