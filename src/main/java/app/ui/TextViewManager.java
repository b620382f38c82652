package app.ui;

public class TextViewManager {
}
