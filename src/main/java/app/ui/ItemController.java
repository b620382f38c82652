package app.ui;

// SKELETON
public class ItemController {
}
