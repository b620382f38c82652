package app.ui;

// Follows the save popout's spring, from 0 when it starts to 1 when it has fully popped up.
public interface PopoutSpringListener {
    void onPopoutProgress(float progress);
}
