/*
 * Builds a drawer where the user picks whether videos auto-play, shown next to a message about
 * which content the carrier does not charge for. onCreate reads the session, preferences and
 * carrier info from the fragment arguments, and onCreateView depends on all three. onCreateView
 * inflates the layout and collects its widgets into one VideoSettingsViews object shared by both
 * option listeners. It styles the options from the stored setting and starts a cloud animation.
 * After that, the listeners and the autoPlayEnabled flag keep the selection in step with what is
 * on screen.
 */
package app.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

/*
 * Drawer fragment implementation to let the user choose the auto-play behavior for videos when
 * in a Zero Rating app.
 */
public final class VideoSettingsDrawerFragment extends ListViewFragment {
  public View rootView;
  /**
   * Holds the negation of the auto-play setting: true means the off option is selected. Both click
   * listeners read and write it.
   */
  public boolean autoPlayEnabled = false;
  public UserSession request;
  public UserPrefs settings;
  public CarrierInfoProvider carrierInfo;

  /* Styles the confirm button once the auto-play choice changes */
  public static void styleConfirmButton(VideoSettingsDrawerFragment fragment, VideoSettingsViews views) {
    views.confirmButton.setText(R.string.zero_video_setting_drawer_confirm_text_button);
    views.confirmButton.setTextColor(ColorResources.getColor(fragment.getContext(), R.color.zero_rating_video_settings_drawer_confirm_button_color));
    views.confirmButton.setBackgroundResource(R.color.zero_rating_video_settings_drawer_confirm_background_color);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    int traceToken = ProfileLogger.lifecycleStart(this, 380672087);
    super.onCreate(savedInstanceState);
    // The session must be parsed first because the preferences and the carrier source are both
    // built from it.
    request = ArgumentsParser.parse(getArguments());
    settings = UserPrefs.create(request);
    carrierInfo = ConfigSource.create(request);
    ProfileLogger.lifecycleEnd(this, -796977416, traceToken);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int traceToken = ProfileLogger.lifecycleStart(this, 1588502844);
    rootView = inflater.inflate(R.layout.zero_rating_video_settings_drawer, container, false);
    VideoSettingsViews views = new VideoSettingsViews();
    // The stored auto-play value is negated, so the flag starts out true when auto-play is off.
    autoPlayEnabled = !NuxHelper.isAutoPlayEnabled(request, settings);

    views.enabledOption =  (LinearLayout) rootView.findViewById(R.id.video_settings_auto_play_enabled_option);
    views.disabledOption = (LinearLayout) rootView.findViewById(R.id.video_settings_auto_play_disabled_option);
    CarrierInfo info = carrierInfo.getCarrierInfo();
    // Falls back to a default carrier string when the carrier name is null or empty.
    String carrierName = TextUtils.isEmpty(info.name) ? this.getString(R.string.zero_rating_default_carrier_string) : info.name;

    views.photosFreeSubtitle = (TextView) rootView.findViewById(R.id.subtitle_photos_free);
    String subtitleText = getResources().getString(R.string.zero_video_setting_drawer_subtitle_photos_free, carrierName);
    // The deadline sentence is appended after a single space, but only when a deadline is present.
    if (!StringUtils.isEmpty(info.deadline)) {
      subtitleText += TextUtils.concat(" ",
          getResources().getString(R.string.zero_video_setting_drawer_subtitle_photos_free_deadline, info.deadline));
    }
    views.photosFreeSubtitle.setText(subtitleText);

    // Option changing listeners
    views.disabledOption.setOnClickListener(new AutoPlayDisabledClickListener(this, views));
    views.enabledOption.setOnClickListener(new AutoPlayEnabledClickListener(this, views));

    // Confirm button
    views.confirmButton = (TextView) rootView.findViewById(R.id.video_settings_confirm_button);
    views.confirmButton.setOnClickListener(new VideoSettingsConfirmClickListener(this));

    // Selected Images
    views.enabledImage = (ImageView) rootView.findViewById(R.id.auto_play_enabled_image);
    views.disabledImage = (ImageView) rootView.findViewById(R.id.auto_play_disabled_image);

    // Subtitle
    views.videoSettingsSubtitle = (TextView) rootView.findViewById(R.id.subtitle_video_settings);

    // Draws the initial selection the same way the two listeners do. The on and off border
    // drawables are swapped between the two options, and each option's check image is set to
    // match.
    if (!NuxHelper.isAutoPlayEnabled(request, settings)) {
      views.enabledOption.setBackgroundDrawable(ColorResources.getDrawable(this.getContext(), R.drawable.video_setting_drawer_auto_play_disabled_border));
      views.enabledImage.setImageResource(R.drawable.unselected_check);
      views.disabledOption.setBackgroundDrawable(ColorResources.getDrawable(this.getContext(), R.drawable.video_setting_drawer_auto_play_enabled_border));
      views.disabledImage.setImageResource(R.drawable.selected_check);
      views.videoSettingsSubtitle.setText(Html.fromHtml(getResources().getString(R.string.zero_video_setting_drawer_subtitle_auto_play_disabled_video_settings)));
    } else {
      views.disabledOption.setBackgroundDrawable(ColorResources.getDrawable(this.getContext(), R.drawable.video_setting_drawer_auto_play_disabled_border));
      views.disabledImage.setImageResource(R.drawable.unselected_check);
      views.enabledOption.setBackgroundDrawable(ColorResources.getDrawable(this.getContext(), R.drawable.video_setting_drawer_auto_play_enabled_border));
      views.enabledImage.setImageResource(R.drawable.selected_check);
      views.videoSettingsSubtitle.setText(Html.fromHtml(getResources().getString(R.string.zero_video_setting_drawer_subtitle_auto_play_enabled_video_settings)));
    }

    ImageView phoneFrame = (ImageView) rootView.findViewById(R.id.phone_frame);
    ScrollingCloudDrawable drawable = new ScrollingCloudDrawable(this.getResources(), R.drawable.small_cloud, R.drawable.big_cloud);
    views.animatedCloud = (ImageView) rootView.findViewById(R.id.animated_cloud_set);
    views.animatedCloud.setImageDrawable(drawable);
    // Runs the cloud animator over 3000 ms on the drawable that was just attached to the animated
    // image.
    drawable.animator.setDuration(3000L).start();
    View result = rootView;
    ProfileLogger.lifecycleEnd(this, -1265127498, traceToken);
    return result;
  }

  @Override
  public final String getModuleName() {
    return "zero_video_setting_drawer";
  }
}
