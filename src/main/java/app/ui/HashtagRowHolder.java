package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;

// The views of a hashtag row: its picture, branding badge, name, subtitle and post count.
public final class HashtagRowHolder {
    public ImageView avatar;
    public ReelBrandingBadgeView badge;
    public View container;
    public TextView nameView;
    public TextView subtitleView;
    public TextView mediaCountView;
}
