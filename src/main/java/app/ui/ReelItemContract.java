package app.ui;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

// A reel tray tile, as the tray and the viewer transition see it.
public interface ReelItemContract {
    View getRootView();

    default View getAnimatedView() {
        return getRootView();
    }

    default View getAvatarView() {
        return getAnimatedView();
    }

    default View getSpinnerView() {
        return getAnimatedView();
    }

    default View getRingView() {
        return getSpinnerView();
    }

    default GradientSpinner getAvatarSpinner() {
        return null;
    }

    default GradientSpinner getSpinner() {
        return getAvatarSpinner();
    }

    default RectF getAvatarBounds() {
        View view = getAvatarView();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return new RectF(rect);
    }

    String getReelId();

    default void prepareForTransition() {
        getAvatarView().setVisibility(View.INVISIBLE);
    }
}
