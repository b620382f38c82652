package app.ui;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// Told when the story ring of a title or header is tapped: opens that reel (a ReelModel, or the ring's ReelRingState) from the avatar.
public interface ReelClickListener {
    void onReelClicked(Object reel, CircularImageView avatar, GradientSpinner spinner);
}
