package app.ui;

// Something that can be switched between active and inactive.
public interface Activatable {
    void setActive(boolean active);
}
