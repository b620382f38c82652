package app.ui;

// A screen that can ask to keep the back press for itself.
public interface BackInterceptor {
    boolean shouldInterceptBack();
}
