package app.ui;

public class TextRowModel {
}
