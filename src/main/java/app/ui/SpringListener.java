package app.ui;

// Receives the steps of a Spring: each update, coming to rest, starting to move and a new end value.
public interface SpringListener {
    void onSpringUpdate(Spring spring);

    void onSpringAtRest(Spring spring);

    void onSpringActivate(Spring spring);

    void onSpringEndStateChange(Spring spring);
}
