package app.ui;

import java.util.ArrayList;
import java.util.List;

// Springs that run one after another: each added listener gets a spring of its own, and when the current spring comes to rest the next one moves to the same end value.
public final class SpringChain implements SpringListener {
    public final List<Spring> items = new ArrayList<>();
    public int index;

    public SpringChain add(SpringListener listener) {
        Spring spring = SpringSystem.getInstance().createSpring();
        spring.addListener(listener);
        spring.addListener(this);
        this.items.add(spring);
        return this;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        if (this.items.indexOf(spring) != this.index || this.index + 1 >= this.items.size()) {
            return;
        }
        this.index++;
        Spring next = this.items.get(this.index);
        if (next.enabled) {
            next.animateTo(spring.getEndValue());
        }
    }
}
