package app.ui;

import android.view.View;

// A row fades in; the controller keeps it until the section is released.
public final class FadeInItem extends AnimationSpec {
    private final ItemController controller;

    public FadeInItem(int id, ItemController controller) {
        super(id);
        this.controller = controller;
    }

    @Override
    public void animateIn(View row) {
        this.controller.items.add(row);
        row.setAlpha(0.0f);
        row.animate().alpha(1.0f).start();
    }
}
