/*
 * Listens to its own SpringSystem. On each update, it turns every active spring's value into a
 * progress fraction and passes it to the popout callbacks, if set, and to each listener.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// Runs the save popout's spring on its own SpringSystem and reports each frame's progress to the popout and its listeners.
public final class SavePopoutAnimator implements SpringSystemListener {
    public static final SpringConfig CONFIG = SpringConfig.create(40.0d, 7.0d);
    public final SpringSystem system = SpringSystem.create();
    public final List<PopoutSpringListener> listeners = new ArrayList<>();
    private PopoutCallbacks popout;

    public SavePopoutAnimator() {
        // Registering here means updates arrive as soon as any spring on this system moves.
        this.system.addListener(this);
    }

    public final void setListener(PopoutCallbacks popout) {
        this.popout = popout;
    }

    @Override
    public final void onSpringUpdate(SpringSystem system) {
        for (Spring spring : system.getActiveSprings()) {
            // Progress runs opposite to the spring value: 1 gives 0, 0 gives 1, and 0.25 gives
            // 0.75.
            float progress = (float) (1.0d - spring.currentValue);
            if (this.popout != null) {
                this.popout.onSwipeProgress(progress, true);
            }
            // Iterating a copy lets a listener add or remove listeners during its callback without
            // a ConcurrentModificationException.
            for (PopoutSpringListener listener : new ArrayList<>(this.listeners)) {
                listener.onPopoutProgress(progress);
            }
        }
    }
}
