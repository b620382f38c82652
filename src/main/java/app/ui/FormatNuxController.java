/*
 * Shows a hint over the mode selector while swiping between capture modes. It appears for REVERSE
 * and SUPERZOOM only while their flags are on and until the user has captured in that mode. The
 * hint view is inflated from a stub on the first swipe that needs it. onSwipeProgress computes
 * three alphas from swipe progress and applyAlpha puts them on the views, while markNuxSeen stores
 * the seen flag in user prefs and hides the hint.
 */
package app.ui;

import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class FormatNuxController
  implements NuxStateListener, ModeSwipeListener
{
  /**
   * overallAlpha, lowAlpha and highAlpha hold the last computed opacities, each clamped to 0 to 1
   * after a swipe update.
   */
  public float overallAlpha;
  private float lowAlpha;
  private float highAlpha;
  private View nuxView;
  private TextView lowLabel;
  private TextView highLabel;
  private final ViewStub nuxStub;
  private Space spacer;
  private final UserSession session;
  
  public FormatNuxController(UserSession userSession, ViewGroup container)
  {
    this.session = userSession;
    this.nuxStub = ((ViewStub)container.findViewById(R.id.format_nux_stub));
  }
  
  private void applyAlpha(float opacity)
  {
    // Each view's alpha is its stored value capped by opacity; callers pass 1, so the stored
    // values apply unchanged.
    this.nuxView.setAlpha(Math.min(opacity, this.overallAlpha));
    this.lowLabel.setAlpha(Math.min(opacity, this.lowAlpha));
    this.highLabel.setAlpha(Math.min(opacity, this.highAlpha));
  }
  
  public final void hide()
  {
    // Does nothing before the hint has been inflated.
    if (this.nuxView != null)
    {
      this.nuxView.setAlpha(0.0F);
      this.nuxView.setVisibility(View.GONE);
    }
  }
  
  public final void markNuxSeen(CaptureMode c)
  {
    // Only REVERSE and SUPERZOOM record a flag and hide; other modes change nothing.
    switch (c)
    {
    case REVERSE: 
      UserPrefs.get(this.session).prefs.edit().putBoolean("has_captured_reverse", true).apply();
      hide();
      return;
    case SUPERZOOM: 
      UserPrefs.get(this.session).prefs.edit().putBoolean("has_captured_superzoom", true).apply();
      hide();
    }
    return;
  }
  
  @Override
  public final void fadeOut()
  {
    hide();
  }
  
  @Override
  public final void fadeIn() {}
  
  @Override
  public final void onSettled(CaptureMode c) {}
  
  @Override
  public final void onSwipeProgress(float progress, int offset, int width, CaptureMode lowMode, CaptureMode highMode)
  {
    // When neither neighbouring mode needs the hint, it is hidden and overallAlpha zeroed, and no
    // view is inflated.
    if ((!shouldShowNux(highMode)) && (!shouldShowNux(lowMode)))
    {
      hide();
      this.overallAlpha = 0.0F;
      return;
    }
    if (this.nuxView == null)
    {
      this.nuxView = this.nuxStub.inflate();
      this.lowLabel = ((TextView)this.nuxView.findViewById(R.id.nux_text_low));
      this.highLabel = ((TextView)this.nuxView.findViewById(R.id.nux_text_high));
      this.spacer = ((Space)this.nuxView.findViewById(R.id.format_nux_space));
    }
    this.lowLabel.setText(lowMode.label);
    this.highLabel.setText(highMode.label);
    this.nuxView.setVisibility(View.VISIBLE);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.spacer.getLayoutParams();
    params.weight = 0.5F;
    this.spacer.setLayoutParams(params);
    // Only the low mode needs the hint, so it fades out as the swipe advances: progress 0.3 gives
    // 0.7 for both low and overall.
    if ((shouldShowNux(lowMode)) && (!shouldShowNux(highMode)))
    {
      this.highAlpha = 0.0F;
      this.lowAlpha = (this.overallAlpha = 1.0F - progress);
    }
    else if ((!shouldShowNux(lowMode)) && (shouldShowNux(highMode)))
    {
      // Only the high mode needs it, so it fades in with progress: 0.3 gives 0.3 for both high and
      // overall.
      this.lowAlpha = 0.0F;
      this.overallAlpha = progress;
      this.highAlpha = progress;
    }
    else
    {
      // Both need it. Per the ranges passed to mapRange, low goes from 1 to 0 over progress 0 to
      // 0.5, and high from 0 to 1 over 0.5 to 1.
      this.overallAlpha = 1.0F;
      this.lowAlpha = ((float)MathUtil.mapRange(progress, 0.0D, 0.5D, 1.0D, 0.0D));
      this.highAlpha = ((float)MathUtil.mapRange(progress, 0.5D, 1.0D, 0.0D, 1.0D));
    }
    // Clamping keeps every alpha within 0 to 1, whatever the branch produced.
    this.overallAlpha = ((float)MathUtil.clamp(this.overallAlpha, 0.0D, 1.0D));
    this.lowAlpha = ((float)MathUtil.clamp(this.lowAlpha, 0.0D, 1.0D));
    this.highAlpha = ((float)MathUtil.clamp(this.highAlpha, 0.0D, 1.0D));
    applyAlpha(1.0F);
  }
  
  @Override
  public final void onTransition(CaptureMode snapTo, CaptureMode handsFree) {}
  
  public final void updateForMode(CaptureMode c)
  {
    if (!shouldShowNux(c))
    {
      hide();
      this.overallAlpha = 0.0F;
    }
    else
    {
      this.lowAlpha = 1.0F;
      this.highAlpha = 0.0F;
      this.overallAlpha = 1.0F;
      // Assumes nuxView was already inflated by an earlier onSwipeProgress.
      this.nuxView.setVisibility(View.VISIBLE);
      applyAlpha(1.0F);
    }
  }
  
  private boolean shouldShowNux(CaptureMode mode)
  {
    switch (mode)
    {
    case REVERSE: 
      // The seen flags are read from user prefs on every call, so markNuxSeen takes effect at the
      // next check.
      return (ExperimentFlags.reverseNuxEnabled.get().booleanValue()) && (!UserPrefs.get(this.session).prefs.getBoolean("has_captured_reverse", false));
    case SUPERZOOM: 
      return (ExperimentFlags.superzoomNuxEnabled.get().booleanValue()) && (!UserPrefs.get(this.session).prefs.getBoolean("has_captured_superzoom", false));
    }
    return false;
  }
}
