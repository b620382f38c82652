/*
 * Handles touches on one super zoom effect tile. A press gives the touched tile the selected
 * background and every other bound tile the active one, and sets each tile's press spring to 0.9.
 * A release or cancel gives the touched tile the selected background and the others the unselected
 * one, and sends each spring to 1.0. It also scrolls to and selects this listener's effect unless
 * the picker is scrolling. Every event returns true.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.Set;

public final class SuperZoomTouchListener implements View.OnTouchListener {

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    int actionMasked = motionEvent.getActionMasked();
    // The position is read at touch time, so it reflects where the holder currently sits in the
    // list.
    int position = item.getPosition();
    // A cancel skips the switch and runs
    // the release path, and any other action is consumed without change.
    if (actionMasked != MotionEvent.ACTION_CANCEL) {
      switch (actionMasked) {
        case MotionEvent.ACTION_DOWN: {
          // Pressed: highlight the touched tile and shrink every tile.
          View touchedView = item.rootView;
          // This iterates the adapter's set of bound holders, which the controller clears when the
          // camera enters HIDDEN.
          for (SuperZoomViewHolder superZoomViewHolder : (Set<SuperZoomViewHolder>) controller.boundHolders) {
            superZoomViewHolder.iconView.setBackground(ResourceCompat.getDrawable(touchedView.getContext(),
                    touchedView == superZoomViewHolder.rootView ? R.drawable.superzoomv3_effect_background_selected
                    : R.drawable.superzoomv3_effect_background_active));
            // On press the value is set directly, while on release only the end value is set.
            superZoomViewHolder.pressAnimator.setCurrentValue(0.9);
          }
          return true;
        }
        case MotionEvent.ACTION_UP:
          break;
        default:
          return true;
      }
    }

    // Released or cancelled: restore the tiles and select the touched effect.
    View touchedView = item.rootView;
    for (SuperZoomViewHolder superZoomViewHolder : (Set<SuperZoomViewHolder>) controller.boundHolders) {
      superZoomViewHolder.iconView.setBackground(ResourceCompat.getDrawable(touchedView.getContext(),
              touchedView == superZoomViewHolder.rootView ? R.drawable.superzoomv3_effect_background_selected
              : R.drawable.superzoomv3_effect_background_unselected));
      superZoomViewHolder.pressAnimator.setEndValue(1.0);
    }

    // A touch that ends while the list is scrolling restores the tiles but selects nothing.
    if (!controller.pickerHost.isScrolling()) {
      controller.pickerHost.scrollToIndex(position);
      controller.pickerHost.onEffectSelected(effect, position);
    }

    return true;
  }

  public SuperZoomTouchListener(SuperZoomEffectAdapter controller, SuperZoomViewHolder item, Effect effect) {
    this.controller = controller;
    this.item = item;
    this.effect = effect;
  }

  public final SuperZoomEffectAdapter controller;
  public final SuperZoomViewHolder item;
  public final Effect effect;
}
