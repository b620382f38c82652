/*
 * Posted as a Runnable, this pads the tray's RecyclerView so its items clear the tray button, then
 * sets up and sizes the shadow view behind the button. It reads the button's measured width, which
 * is 0 until layout, so it must run after the button has been laid out.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import info.greensoft.igplus.R;

public final class TrayButtonShadowUpdater implements Runnable {
  public final ThumbnailTray trayView;

  public TrayButtonShadowUpdater(ThumbnailTray view) {
    trayView = view;
  }

  @Override
  public void run() {
    ThumbnailTray trayView = this.trayView;
    Resources res = trayView.recyclerView.getResources();

    // The margin is counted once on each side of the button; for example, an 8px margin and a 48px
    // button give 48 + 16 = 64px of padding.
    int buttonPadding =
        res.getDimensionPixelSize(R.dimen.media_thumbnail_tray_button_horizontal_margin) * 2;
    int buttonWidth = trayView.button.getWidth();
    int recyclerOffset = buttonWidth + buttonPadding;
    // In a reversed tray the button sits at the start, so the padding goes on that side instead of
    // the end.
    if (trayView.reversed) {
      ViewUtils.setStartPadding(trayView.recyclerView, recyclerOffset);
    } else {
      ViewUtils.setEndPadding(trayView.recyclerView, recyclerOffset);
    }

    trayView = this.trayView;
    final int shadowColor =
        ColorResolver.getColor(trayView.button.getContext(), R.color.black_25_transparent);
    // The shadow is drawn by a shader factory on a rectangle shape, and the tray's own
    // shadowDrawable is reused as the shadow view's background.
    final ShadowShaderFactory shaderFactory = new ShadowShaderFactory(trayView, shadowColor);
    final View shadowView = trayView.layout.findViewById(R.id.media_thumbnail_tray_button_shadow);
    trayView.shadowDrawable.setShape(new RectShape());
    trayView.shadowDrawable.setShaderFactory(shaderFactory);
    shadowView.setBackground(trayView.shadowDrawable);

    Resources res2 = trayView.button.getResources();
    int shadowOffset =
        res2.getDimensionPixelSize(R.dimen.media_thumbnail_tray_button_horizontal_margin);
    // Example: a 48px button, 8px margin and 12px buttonShadowWidth give a square shadow of 68px.
    int shadowSize = trayView.button.getWidth() + shadowOffset + trayView.buttonShadowWidth;
    ViewUtils.setSquareSize(shadowView, shadowSize);
  }
}
