package app.ui;

/** Told when a load starts and when it ends. */
public interface LifecycleAwareListener {
    void onStart();

    void onFinish();
}
