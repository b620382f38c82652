package app.ui;

/** Told when the user picks one of a product's variants. */
public interface VariantCallback {
    void onVariantSelected(int position);
}
