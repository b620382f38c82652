package app.ui;

public class ViewTypeBuilder {
}
