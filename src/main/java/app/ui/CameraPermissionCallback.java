/*
 * Reacts to the result of a camera permission request by combining the states of every camera
 * permission in the result map. A GRANTED result dismisses any rationale banner already stored on
 * the host and then runs the granted callback. Any other result makes sure the host has an inline
 * rationale banner, built on the host view holder's root view, and hands it the latest result map.
 * The banner lives in the host's mPermissionBanner field, so it is shared by every result
 * delivered to that host.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.Map;

public final class CameraPermissionCallback implements PermissionResultListener {
    private OnPermissionGranted mCallback;
    public final CameraPermissionHost mHost;

    public CameraPermissionCallback(CameraPermissionHost cameraPermissionHost, OnPermissionGranted onPermissionGranted) {
        this.mHost = cameraPermissionHost;
        this.mCallback = onPermissionGranted;
    }

    @Override
    public final void onPermissionResult(Map map) {
        CameraPermissionHost cameraPermissionHost = this.mHost;
        PermissionState combinedPermissionState = PermissionUtil.getCombinedPermissionState(CameraPermissionHost.CAMERA_PERMISSIONS, map);
        if (combinedPermissionState == PermissionState.GRANTED) {
            InlineBannerBuilder inlineBannerBuilder = cameraPermissionHost.mPermissionBanner;
            if (inlineBannerBuilder != null) {
                inlineBannerBuilder.dismiss();
            }
            // The banner is dismissed before the callback runs, so the callback never starts while
            // the rationale is still showing.
            this.mCallback.onGranted();
            return;
        }
        // The banner is built only once per host, and later denials reuse it. Its title and
        // message both have the app name from the theme attribute filled in.
        if (cameraPermissionHost.mPermissionBanner == null) {
            LiveWithViewHolder liveWithViewHolder = cameraPermissionHost.mViewHolder;
            View view = liveWithViewHolder.rootView;
            Context context = view.getContext();
            String appName = ThemeUtil.getAttrString(context, R.attr.appName);
            InlineBannerBuilder message = new InlineBannerBuilder(view, R.layout.permission_empty_state_view)
                    .setTitle(context.getString(R.string.camera_permission_rationale_title, appName))
                    .setMessage(context.getString(R.string.camera_permission_rationale_message, appName))
                    .setLinkText(R.string.camera_permission_rationale_link);
            // The link listener receives this callback along with the view holder.
            message.setLinkClickListener(new PermissionRationaleLinkListener(liveWithViewHolder, this));
            cameraPermissionHost.mPermissionBanner = message;
        }
        // This runs on every result that is not granted, including the one that first created the
        // banner.
        cameraPermissionHost.mPermissionBanner.putExtras(map);
    }
}
