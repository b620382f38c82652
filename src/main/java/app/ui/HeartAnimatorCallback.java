package app.ui;

/** Told each step of a message's heart animation: how big and how visible the heart is. */
public interface HeartAnimatorCallback {
    void onHeartUpdate(float scale, float alpha);
}
