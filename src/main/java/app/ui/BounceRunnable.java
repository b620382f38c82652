package app.ui;

// A bounce asked for off the main thread, run on it: the bouncer's spring gets the velocity.
public final class BounceRunnable implements Runnable {
    public final ViewBouncer bouncer;
    public final float velocity;

    public BounceRunnable(ViewBouncer bouncer, float velocity) {
        this.bouncer = bouncer;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        this.bouncer.spring.setVelocity(this.velocity);
    }
}
