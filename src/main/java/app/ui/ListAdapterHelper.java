package app.ui;

// SKELETON
public class ListAdapterHelper {
}
