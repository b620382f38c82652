/*
 * Binds a download action to a view. When story download is disabled, the view is hidden and no
 * listener is added. Otherwise a click first checks trial access, then storage permission, and
 * then reads the model's "media" field by reflection and passes it to MediaActions.downloadMedia.
 */
package app.ui2;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

public class DownloadClickBinder {
    public static final void bindDownloadClick (final View imageView, final Object model) {
        if (imageView == null) return;
        // Only this branch changes visibility; the enabled branch leaves it as it was.
        if (!AppSettings.isDownloadStoryEnabled()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Blocks only when both conditions hold: no access token and an expired
                        // trial. Holding a token allows downloads after the trial ends.
                        if (!TrialManager.hasAccessToken() && TrialManager.isTrialExpired()) {
                            TrialManager.showTrialPromptFromContext(imageView.getContext());

                        } else {
                            // Checked only when runtime permissions apply. After the request, the
                            // download is not resumed, so the user has to tap again once
                            // permission is granted.
                            if (PermissionUtils.isRuntimePermissionNeeded() &&
                                    !PermissionUtils.hasPermission(imageView.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                Toast.makeText(imageView.getContext(), StringResolver.getString("ir_permission_needed"), Toast.LENGTH_SHORT).show();
                                StoragePermissionActivity.requestStoragePermission(imageView.getContext());

                            } else {
                                // The model must have a field named "media". Its value is passed
                                // on unchanged.
                                Object media = ReflectUtil.getFieldValue(model, "media");
                                MediaActions.downloadMedia(imageView.getContext(), media);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.error(ex);
                    }
                }
            });
        }
    }

}
