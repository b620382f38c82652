package app.ui;

// The product page's section of posts by customers; its data is a UgcBundle once loaded.
public final class UgcModel {
    public Object data;
}
