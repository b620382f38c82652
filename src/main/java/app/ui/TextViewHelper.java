package app.ui;

public class TextViewHelper {
}
