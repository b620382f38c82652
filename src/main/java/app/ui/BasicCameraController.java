package app.ui;

// The live camera on devices with only the legacy camera.
public final class BasicCameraController extends LiveCameraController {
}
