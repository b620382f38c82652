package app.ui;

// An activity with a bottom navigation bar that screens can show or hide.
public interface NavbarHost {
    void setNavbarVisibility(int visibility);
}
