package app.ui;

// Told after each frame in which a SpringSystem stepped its moving springs.
public interface SpringSystemListener {
    void onSpringUpdate(SpringSystem system);
}
