package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A live comment row that can carry a wave: its header, the wave's emoji, the wave button and a second action.
public final class WaveViewHolder extends CommentViewHolder {
    public final View rowView;
    public final TextView headerText;
    public final LazyViewStub emojiStub;
    public final LazyViewStub waveButtonStub;
    public final LazyViewStub secondaryStub;
    public final int maxWidth;

    public WaveViewHolder(View view, int maxWidth) {
        super(view);
        this.rowView = view;
        this.headerText = (TextView) view.findViewById(R.id.live_comment_header);
        this.emojiStub = LazyViewStub.of(view, R.id.live_comment_emoji_stub);
        this.waveButtonStub = LazyViewStub.of(view, R.id.live_comment_wave_button_stub);
        this.secondaryStub = LazyViewStub.of(view, R.id.live_comment_secondary_button_stub);
        this.maxWidth = maxWidth;
    }
}
