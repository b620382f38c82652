package app.ui;

// The live camera on devices with the newer camera feature, named by the product that opens it.
public final class FeatureCameraController extends LiveCameraController {
    public final String productName;

    public FeatureCameraController(String productName) {
        this.productName = productName;
    }
}
