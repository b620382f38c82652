package app.ui;

// Whether the product page editor adds user posts to a product or removes them.
public enum UgcEditMode {
    ADD_POSTS, REMOVE_POSTS
}
