/*
 * Blurs a captured bitmap and installs it, darkened by a translucent black color filter, as the
 * background of the call end screen and of the minimized views. Nothing happens unless the host
 * still has blur state and a bitmap was given. One blurred bitmap backs two separate drawables,
 * one for each view tree, each built with that tree's own context resources.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalnera.common.ui.blur.BlurUtil;

import info.greensoft.igplus.R;

public final class BlurredBackgroundRunnable
  implements Runnable
{
  public final Bitmap bitmap;
  public final BlurHost host;

  public BlurredBackgroundRunnable(BlurHost blurhost, Bitmap bitmap1)
  {
    host = blurhost;
    bitmap = bitmap1;
  }

  @Override
  public final void run()
  {
    BlurHost blurhost = host;
    Bitmap bitmap1 = bitmap;
    // Both must be present; if the blur state was cleared or no bitmap was captured, the runnable
    // does nothing.
    if ((blurhost.blurState != null) && (bitmap1 != null))
    {
      BlurState blurstate = blurhost.blurState;
      Bitmap bitmap2 = BlurUtil.blur(bitmap1, 0.4F, 10);
      CallEndScreen callendscreen = blurstate.endHolder.endScreen;
      Drawable drawable = new BitmapDrawable(callendscreen.context.getResources(), bitmap2);
      drawable.setColorFilter(ColorResources.getColor(callendscreen.context, R.color.black_40_transparent), PorterDuff.Mode.SRC_OVER);
      // Stored on the screen even when the call-again stub is not inflated yet; only an inflated
      // stub receives it now.
      callendscreen.background = drawable;
      if (callendscreen.callAgainStub.isInflated())
        callendscreen.callAgainStub.getView().setBackground(drawable);
      MinimizedViews minimizedviews = blurstate.minimizedHolder.minimized;
      Drawable drawable1 = new BitmapDrawable(minimizedviews.context.getResources(), bitmap2);
      drawable1.setColorFilter(ColorResources.getColor(minimizedviews.context, R.color.black_40_transparent), PorterDuff.Mode.SRC_OVER);
      // Only one of the two background views gets the drawable, chosen by the minimized flag as it
      // stands when this runs.
      if (minimizedviews.minimized)
        minimizedviews.minimizedBackground.setBackground(drawable1);
      else
        minimizedviews.endScreenBackground.setBackground(drawable1);
    }
  }
}
