/*
 * Marks the loading overlay's gradient spinner as seen each time a view is bound through the
 * inflate callback. The holder passed to the constructor is not kept.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

/**
 * Starts the loading overlay spinner of a view.
 */
public final class LoadingOverlayBinder implements InflateListener {
  public LoadingOverlayBinder(ReelViewerHolder holder) {
  }

  @Override
  public final void bindView(View converted) {
    GradientSpinner spinner = (GradientSpinner) converted.findViewById(R.id.loading_overlay_spinner);
    spinner.markSeen();
  }
}
