package app.ui;

public class ViewTypeCollector {
}
