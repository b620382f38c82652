package app.ui;

// A wave that reached the live viewer: who waved.
public final class WaveReactionEvent implements Event {
    public final Wave wave;

    public WaveReactionEvent(User user) {
        this.wave = new Wave(user);
    }

    public static final class Wave {
        public final User user;

        public Wave(User user) {
            this.user = user;
        }
    }
}
