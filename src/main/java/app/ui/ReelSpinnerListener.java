package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// A tap on the story ring of a reel title: hands the reel, the avatar and its ring to the listener.
public final class ReelSpinnerListener implements View.OnClickListener {
    public final ReelClickListener listener;
    public final ReelModel reelModel;
    public final CircularImageView avatar;
    public final GradientSpinner spinner;

    public ReelSpinnerListener(ReelClickListener listener, ReelModel reelModel, CircularImageView avatar, GradientSpinner spinner) {
        this.listener = listener;
        this.reelModel = reelModel;
        this.avatar = avatar;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        this.listener.onReelClicked(this.reelModel, this.avatar, this.spinner);
    }
}
