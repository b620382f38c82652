package app.ui;

// A live screen's camera access, as its permission result (CameraPermissionCallback) reads it: the permissions asked
// for, the live-with views whose screen shows the rationale banner, and that banner once built.
public final class CameraPermissionHost {
    public static final String[] CAMERA_PERMISSIONS = CameraPermissionGate.PERMISSIONS;
    public final LiveWithViewHolder mViewHolder;
    public InlineBannerBuilder mPermissionBanner;

    public CameraPermissionHost(LiveWithViewHolder viewHolder) {
        this.mViewHolder = viewHolder;
    }
}
