package app.ui;

import java.util.ArrayList;
import java.util.List;

/** An action bar change still animating toward its target; resetting the bar jumps it to the end. */
public final class PendingTransition {
    public final Animator animator;

    public PendingTransition(Animator animator) {
        this.animator = animator;
    }

    public static final class Animator {
        public final List<Runnable> listeners = new ArrayList<>();
        public double value;
        public double target;

        public void snapTo(double value) {
            this.value = value;
        }

        public void settle() {
            this.target = this.value;
            for (Runnable listener : new ArrayList<>(this.listeners)) {
                listener.run();
            }
        }

        public void clearListeners() {
            this.listeners.clear();
        }
    }
}
