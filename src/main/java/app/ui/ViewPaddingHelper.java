package app.ui;

public class ViewPaddingHelper {
}
