package app.ui;

import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// The views of a profile call-to-action banner: icon, action text and subtitle.
public final class CtaViewHolder {
    public final IgImageView icon;
    public final TextView ctaText;
    public final TextView subtitle;

    public CtaViewHolder(IgImageView icon, TextView ctaText, TextView subtitle) {
        this.icon = icon;
        this.ctaText = ctaText;
        this.subtitle = subtitle;
    }
}
