package app.ui;

public class TextViewLayoutUtil {
}
