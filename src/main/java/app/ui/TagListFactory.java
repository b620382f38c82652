package app.ui;

public class TagListFactory {
}
