package app.ui;

public class TextItem {
}
