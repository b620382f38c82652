package app.ui;

// Closes an item menu popup when its display time runs out.
public final class HideMenuRunnable implements Runnable {
    public final ItemMenuPopup menu;

    public HideMenuRunnable(ItemMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        this.menu.dismissIfShowing();
    }
}
