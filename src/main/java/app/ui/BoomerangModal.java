/*
 * Either sends the user straight to the Boomerang attribution target or shows an intro dialog with
 * a preview video. The direct path is taken only when the intro has been seen and the app is
 * installed. Otherwise the dialog opens and the seen flag is stored immediately, so a later call
 * with the app installed skips the dialog. The dialog's listeners receive this instance so they
 * can reach its dialog field.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import info.greensoft.igplus.R;

public final class BoomerangModal {
  public AttributionNavigator attributionNavigator;
  public Dialog dialog;

  public BoomerangModal(BaseFragment paramChildFragment) {
    this.attributionNavigator = new AttributionNavigator(paramChildFragment);
  }

  public final void showBoomerangModal(Context paramContext, String paramString) {
    boolean boomerangInstalled = AppInstallChecker.isInstalled(paramContext, "com.dalnera.boomerang");
    // Both conditions must hold. A user who has seen the intro but lacks the app still gets the
    // dialog, with the "get" label.
    if ((ProfileSettings.getInstance().preferences.getBoolean("has_seen_boomerang_modal_nux", false)) && (boomerangInstalled)) {
      ShareTracker.BoomerangAttributionAppSwitch.log();
      this.attributionNavigator.navigate(AttributionType.BOOMERANG, null, paramString);
      return;
    }
    ShareTracker.BoomerangModalNuxDisplayed.log();
    // The flag is written before the dialog is built. apply() persists it asynchronously.
    ProfileSettings.getInstance().preferences.edit().putBoolean("has_seen_boomerang_modal_nux", true).apply();
    this.dialog = new DialogBuilder(paramContext, R.layout.boomerang_dialog, 0).setCancelable(true).create();
    VideoView localVideoView = (VideoView) this.dialog.findViewById(R.id.video_view);
    // Bundled preview video, addressed by its raw resource id
    localVideoView.setVideoURI(Uri.parse("android.resource://" + paramContext.getPackageName() + "/" + R.raw.boomerang_modal_video));
    localVideoView.setZOrderOnTop(true);
    localVideoView.setOnPreparedListener(new VideoPreparedListener(this));
    localVideoView.setOnErrorListener(new VideoErrorListener(this));
    localVideoView.start();
    this.dialog.findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));
    TextView localTextView = (TextView) this.dialog.findViewById(R.id.positive_button);
    // The positive label depends on the same install check made at the top of the method.
    localTextView.setText(boomerangInstalled ? R.string.boomerang_modal_button_create : R.string.boomerang_modal_button_get);
    localTextView.findViewById(R.id.positive_button).setOnClickListener(new PositiveClickListener(this, paramString));
    // The dismiss listener gets the video view, so it can act on the playing video when the dialog
    // closes.
    this.dialog.setOnDismissListener(new BoomerangModalDismissListener(this, localVideoView));
    this.dialog.show();
  }
}
