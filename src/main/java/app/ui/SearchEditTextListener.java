package app.ui;

// A search bar's listener on its SearchEditText.
public interface SearchEditTextListener extends SearchTextListener {
}
