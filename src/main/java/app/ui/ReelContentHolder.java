package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

// The content of a reel tray unit: its cover picture, title and footer, below or around the avatar.
public final class ReelContentHolder extends TrayItemHolder {
    public final Views views = new Views();
    public final TextView titleView;
    public final boolean showSpinner;
    public final ReelItemViewHolder2 storyHolder;

    public ReelContentHolder(View view, Context context, boolean showSpinner) {
        super(view);
        this.showSpinner = showSpinner;
        this.views.contentView = view.findViewById(R.id.reel_unit_content);
        this.views.footerView = view.findViewById(R.id.reel_unit_footer);
        this.views.mediaHolder.mediaView = (IgImageView) view.findViewById(R.id.reel_unit_media);
        this.titleView = (TextView) view.findViewById(R.id.reel_unit_title);
        this.storyHolder = new ReelItemViewHolder2(view);
    }

    public String getTrayTitle() {
        return this.views.title;
    }

    // The unit's views and the title shown now.
    public static final class Views {
        public final MediaHolder mediaHolder = new MediaHolder();
        public View contentView;
        public View footerView;
        public String title;
    }

    // The unit's cover picture.
    public static final class MediaHolder {
        public IgImageView mediaView;
    }
}
