package app.ui;

public class ViewerComponent {
}
