package app.ui;

// SKELETON
public class LayoutParamsUtil {
}
