package app.ui;

import android.view.View;

// One animation that rows appearing in a list run, under its id.
public abstract class AnimationSpec {
    public final int id;

    public AnimationSpec(int id) {
        this.id = id;
    }

    public abstract void animateIn(View row);
}
