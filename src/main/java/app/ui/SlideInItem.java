package app.ui;

import android.view.View;

// A row slides up into its place; the controller keeps it until the section is released.
public final class SlideInItem extends AnimationSpec {
    private final ItemController controller;

    public SlideInItem(int id, ItemController controller) {
        super(id);
        this.controller = controller;
    }

    @Override
    public void animateIn(View row) {
        this.controller.items.add(row);
        row.setTranslationY(row.getResources().getDisplayMetrics().density * 48);
        row.animate().translationY(0.0f).start();
    }
}
