package app.ui;

public class TrayItemAnimator {
}
