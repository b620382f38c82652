package app.ui;

public class VisibleItemSet {
}
