package app.ui;

// SKELETON
public class ItemLayoutParams {
}
