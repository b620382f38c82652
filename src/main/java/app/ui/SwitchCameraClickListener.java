package app.ui;

public class SwitchCameraClickListener {
}
