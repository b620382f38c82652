/*
 * Handles a tap on the auto-play-on option: it restyles both options so the on option looks
 * selected, shows the on subtitle, and clears the fragment's shared flag to record the choice.
 */
package app.ui;

import android.text.Html;
import android.view.View;

import info.greensoft.igplus.R;

public final class AutoPlayEnabledClickListener implements View.OnClickListener {
  public final VideoSettingsDrawerFragment fragment;
  public final VideoSettingsViews views;

  public AutoPlayEnabledClickListener(VideoSettingsDrawerFragment fragment, VideoSettingsViews views) {
    this.fragment = fragment;
    this.views = views;
  }

  @Override
  public final void onClick(View v) {
    int traceToken = ProfileLogger.clickStart(this, 729696405);
    // A true flag means the off option was selected, so the confirm button is restyled only when
    // this tap switches the choice.
    if (fragment.autoPlayEnabled) {
      VideoSettingsDrawerFragment.styleConfirmButton(fragment, views);
    }
    // Build the two respective states for the enabled and disabled buttons
    views.disabledOption.setBackgroundDrawable(ColorResources.getDrawable(fragment.getContext(), R.drawable.video_setting_drawer_auto_play_disabled_border));
    views.disabledImage.setImageResource(R.drawable.unselected_check);
    views.enabledOption.setBackgroundDrawable(ColorResources.getDrawable(fragment.getContext(), R.drawable.video_setting_drawer_auto_play_enabled_border));
    views.enabledImage.setImageResource(R.drawable.selected_check);
    views.videoSettingsSubtitle.setText(Html.fromHtml(fragment.getResources().getString(R.string.zero_video_setting_drawer_subtitle_auto_play_enabled_video_settings)));
    // False means the on option is chosen, the opposite of the off listener's assignment.
    fragment.autoPlayEnabled = false;
    ProfileLogger.clickEnd(this, -1815162259, traceToken);
  }
}
