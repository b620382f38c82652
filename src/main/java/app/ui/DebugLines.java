/*
 * Adds one debug line view per entry of percentages to a media container, but only while the
 * debug-lines switch is on. addLineViews, or either factory method, must run first.
 * setupPercentLines then works on the array it returned and checks the switch again.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class DebugLines
{

  public static final float[] percentages = { 25.0f, 50.0f, 75.0f };

  public static void setupPercentLines(MainMediaHolder mainHolder) {
    // A null array means the switch was off when the lines would have been added, so there is
    // nothing to set up.
    if (mainHolder.lines == null)
      return;

    if (isDebugLinesEnabled()) {

      mainHolder.container.getViewTreeObserver().addOnPreDrawListener(new MeasurePercentBarsListener(mainHolder));

    } else {

      for (int i = 0; i < percentages.length; i++) {
        View line = mainHolder.lines[i];
        ViewUtils.prepareView(line);
      }
    }
  }


  public static MainMediaHolder createDebugLines(ViewGroup container) {

    View[] lines = addLineViews(container);
    return new MainMediaHolder(container, lines);
  }

  public static BannerView create(ViewGroup container) {

    return new BannerView(container, addLineViews(container));
  }

  public static boolean isDebugLinesEnabled() {

    // Public builds always return false here, whatever the preference says.
    if (!BuildFlags.isInternal())
      return false;

    return PixelGuideDelegate.getInstance().prefs.getBoolean("show_media_percentage_debug_lines", false);
  }

  public static View[] addLineViews(ViewGroup container) {

    if (isDebugLinesEnabled()) {

      int i = 0;

      View[] views = new View[percentages.length];

      while (i < percentages.length) {

        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent passed, the layout's root layout attributes are ignored and addView gives
        // the line default params. Each call adds three more lines to the container.
        View line = inflater.inflate(R.layout.media_debug_line, null, false);

        container.addView(line);

        views[i] = line;
        i++;
      }

      return views;

    } else {
      return null;
    }
  }
}
