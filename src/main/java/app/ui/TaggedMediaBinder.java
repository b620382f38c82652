package app.ui;

public class TaggedMediaBinder {
}
