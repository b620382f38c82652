/*
 * Static helpers that fade, show, hide and enable overlay views, skipping null arguments. The two
 * fade helpers set alpha, on the image alone for ImageViews, slide the view vertically in
 * proportion to how far it has faded, and mark it GONE at zero alpha. The other helpers hand off
 * to ViewAnimator.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class OverlayViewHelper {
    public static void setFadeWithOffset(float alpha, float offset, View... views) {
        for (View view : views) {
            if (view != null) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageAlpha((int) (255 * alpha));
                } else {
                    view.setAlpha(alpha);
                }
                // No offset at alpha 1; as alpha drops the view moves up, e.g. alpha 0.5 with
                // offset 100 gives -50.
                view.setTranslationY((alpha - 1) * offset);
                view.setVisibility(alpha != 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setFadeWithInverseOffset(float alpha, float offset, View... views) {
        for (View view : views) {
            if (view != null) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageAlpha((int) (255 * alpha));
                } else {
                    view.setAlpha(alpha);
                }
                // Mirror of setFadeWithOffset: the view moves down as it fades, e.g. alpha 0.5
                // with offset 100 gives +50.
                view.setTranslationY((1 - alpha) * offset);
                view.setVisibility(alpha != 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                ViewAnimator.setViewsHidden(false, view);
            }
        }
    }

    public static void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                ViewAnimator.setViewsVisible(false, view);
            }
        }
    }

    public static void setViewEnabled(View view, boolean enable) {
        if (view != null) {
            if (enable) {
                view.setEnabled(true);
                ViewAnimator.setViewsVisible(false, view);
            } else {
                view.setEnabled(false);
                ViewAnimator.setViewsHidden(false, view);
            }
        }
    }

    /**
     * Sets the sound button's icon and selection for the given state. HIDDEN disables and hides
     * the view; every other value leaves it enabled and shown. Alpha and translation are reset to
     * 1 and 0 so an earlier fade does not persist.
     */
    public static void setSoundState(ImageView view, ButtonVisibility visibility) {
        boolean handled = false;
        switch (visibility) {
            case SOUND_ON:
                view.setSelected(false);
                view.setImageDrawable(ColorResources.getDrawable(view.getContext(), R.drawable.overlay_sound_on));
                handled = true;
                break;

            case SOUND_OFF:
                // Selected marks the sound-off state.
                view.setSelected(true);
                view.setImageDrawable(ColorResources.getDrawable(view.getContext(), R.drawable.overlay_sound_off));
                handled = true;
                break;

            case HIDDEN:
                break;

            default:
                handled = true;

        }
        if (view instanceof ImageView) {
            view.setImageAlpha(255);
        } else {
            view.setAlpha(1.0F);
        }
        view.setTranslationY(0.0F);
        if (handled) {
            view.setEnabled(true);
            ViewAnimator.setViewsVisible(false, view);
        } else {
            view.setEnabled(false);
            ViewAnimator.setViewsHidden(false, view);
        }
    }
}
