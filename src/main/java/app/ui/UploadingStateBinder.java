/*
 * Puts the viewer toolbar into its uploading state: spinner shown, uploading text, transparent
 * background. It then reports the group id and item to the listener.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import info.greensoft.igplus.R;

/**
 * Binds the UPLOADING state in the ReelViewer Toolbar.
 */
public final class UploadingStateBinder implements StateBinder {
  public final ReelToolbarHolder holder;
  public final ReelGroup reelItem;
  public final UploadListener listener;
  public final ReelItem reel;

  public UploadingStateBinder(ReelToolbarHolder holder, ReelGroup reelItem, UploadListener listener,
      ReelItem reel) {
    this.holder = holder;
    this.reelItem = reelItem;
    this.listener = listener;
    this.reel = reel;
  }

  @Override
  public final void bindUploading() {
    holder.spinner.setVisibility(View.VISIBLE);
    holder.toolbarText.setText(R.string.uploading);
    holder.toolbarView.setBackground(
        new ColorDrawable(ColorResolver.resolve(holder.rootView.getContext(), R.color.transparent)));
    // With a null group the toolbar still changes but the listener is not notified.
    if (reelItem != null) {
      listener.notifyUploading(reelItem.id, reel);
    }
  }
}
