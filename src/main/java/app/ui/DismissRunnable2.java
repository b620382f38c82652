package app.ui;

// Slides the in-app notification banner away.
public final class DismissRunnable2 implements Runnable {
    public final ActiveSessionHolder holder;

    public DismissRunnable2(ActiveSessionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.holder.windowLayout != null) {
            ActiveSessionHolder.hideBanner(this.holder, true);
        }
    }
}
