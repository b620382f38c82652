package app.ui;

// A row of the product page that picks the value of one of the product's options.
public interface SelectorModel {
}
