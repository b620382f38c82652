package app.ui;

import android.view.View;

// What a product details screen's sections call back into: variant picks, the call-to-action's touches and "see all".
public abstract class ProductActions implements VariantCallback {
    public View.OnTouchListener ctaTouchListener;

    public abstract void onSeeAllClicked();

    public abstract void onDescriptionClicked();

    public abstract void onImageSelected(int position);

    public abstract void onOptionSelected(int optionIndex, int position);
}
