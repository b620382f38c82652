package app.ui;

/** Told when the user picks one of a product's variants, or acts on the row of posts by customers. */
public interface VariantCallback {
    void onVariantSelected(int position);

    void onUgcSeeAllClicked();

    void onUgcEditClicked();

    void onUgcAddClicked();
}
