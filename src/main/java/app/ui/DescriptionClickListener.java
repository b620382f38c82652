package app.ui;

import android.view.View;

// A tap on the product page's description row opens the whole description.
public final class DescriptionClickListener implements View.OnClickListener {
    private final ProductActions actions;

    public DescriptionClickListener(ProductActions actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(View view) {
        this.actions.onDescriptionClicked();
    }
}
