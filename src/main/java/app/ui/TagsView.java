package app.ui;

public class TagsView {
}
