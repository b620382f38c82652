/*
 * Handles a tap on the auto-play-off option: it restyles both options so the off option looks
 * selected, shows the off subtitle, and stores the choice in the fragment's shared flag.
 */
package app.ui;

import android.text.Html;
import android.view.View;

import info.greensoft.igplus.R;

public final class AutoPlayDisabledClickListener implements View.OnClickListener {
  public final VideoSettingsDrawerFragment fragment;
  public final VideoSettingsViews views;

  public AutoPlayDisabledClickListener(VideoSettingsDrawerFragment fragment, VideoSettingsViews views) {
    this.fragment = fragment;
    this.views = views;
  }

  @Override
  public final void onClick(View v) {
    int traceToken = ProfileLogger.clickStart(this, -1064499025);
    // The flag is true while the off option is selected, so the confirm button is restyled only
    // when this tap changes the choice.
    if (!fragment.autoPlayEnabled) {
      VideoSettingsDrawerFragment.styleConfirmButton(fragment, views);
    }
    // Build the two respective states for the enabled and disabled buttons
    views.enabledOption.setBackgroundDrawable(ColorResources.getDrawable(fragment.getContext(), R.drawable.video_setting_drawer_auto_play_disabled_border));
    views.enabledImage.setImageResource(R.drawable.unselected_check);
    views.disabledOption.setBackgroundDrawable(ColorResources.getDrawable(fragment.getContext(), R.drawable.video_setting_drawer_auto_play_enabled_border));
    views.disabledImage.setImageResource(R.drawable.selected_check);
    views.videoSettingsSubtitle.setText(Html.fromHtml(fragment.getResources().getString(R.string.zero_video_setting_drawer_subtitle_auto_play_disabled_video_settings)));
    // True means the off option is chosen, matching the negated value onCreateView starts from.
    fragment.autoPlayEnabled = true;
    ProfileLogger.clickEnd(this, -113276409, traceToken);
  }
}
