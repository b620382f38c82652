package app.ui;

// A camera screen whose preview a loaded image covers, blurred, until its spring fades it (BlurImageListener,
// BlurProgressListener). Only those name it: no screen of its kind is written or opened.
public abstract class BlurFragment extends BaseFragment {
    public CameraController cameraController;
    // Set once the screen is destroyed, so a late image load leaves its camera views alone.
    public boolean destroyed;
    // The spring that fades the placeholder, kept for as long as the screen lives.
    public Spring subscription;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        if (this.subscription != null) {
            this.subscription.destroy();
            this.subscription = null;
        }
    }
}
