/*
 * Inflates and fills a call-to-action banner for a media post. createView builds the banner and
 * stores a view holder as the view's tag. bind then fills that holder for a given media, carousel
 * position and source. It chooses which media supplies the icon and subtitle, wires one click
 * listener to both text views, and decides whether the subtitle shows and which colour the main
 * text takes.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class CtaBannerBinder
{
    private final Context context;
    public final AnalyticsProvider ctaActions;
    
    public CtaBannerBinder(final Context context, final AnalyticsProvider ctaActions) {
        this.context = context;
        this.ctaActions = ctaActions;
    }
    
    public static View createView(final Context context, final ViewGroup viewGroup) {
        // attachToRoot is false, so the caller adds the view itself while the parent still
        // supplies layout params. The holder tag lets bind reach the icon, text and subtitle
        // without looking them up again.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_cta_banner, viewGroup, false);
        view.setTag((Object)new CtaViewHolder((IgImageView)view.findViewById(R.id.profile_cta_icon), (TextView)view.findViewById(R.id.profile_cta_text), (TextView)view.findViewById(R.id.profile_cta_subtitle)));
        return view;
    }
    
    public final void bind(final CtaViewHolder ctaViewHolder, final Media media, final CtaPosition ctaPosition, final CtaSource ctaSource) {
        // Icon and subtitle come from the current carousel item; the rest from the whole media.
        Media displayMedia;
        if (media.isCarousel()) {
            displayMedia = media.getCarouselItem(ctaPosition.carouselIndex);
        }
        else {
            displayMedia = media;
        }
        // One listener instance is shared by the main text and, when shown, the subtitle, so both
        // taps go through the same handler with the same media and position.
        final CtaClickListener onClickListener = new CtaClickListener(this, media, ctaPosition, ctaViewHolder);
        ctaViewHolder.ctaText.setText(CarouselCtaPolicy.getCtaText(this.context, media, ctaPosition.carouselIndex));
        ctaViewHolder.ctaText.getPaint().setFakeBoldText(true);
        ctaViewHolder.ctaText.setOnClickListener((View.OnClickListener)onClickListener);
        // Without a CTA icon URL, the icon falls back to the display media's avatar, requested at
        // the banner icon's pixel size.
        if (displayMedia.hasCtaIconUrl()) {
            ctaViewHolder.icon.setUrl(displayMedia.ctaIconUrl.toString());
        }
        else {
            ctaViewHolder.icon.setUrl(displayMedia.getAvatarUrl(this.context.getResources().getDimensionPixelSize(R.dimen.profile_cta_icon_size)));
        }
        ProfileCtaDescription description;
        if (ctaSource.usesOwner()) {
            description = CtaTextFactory.forOwner(media.getOwner(), this.context);
        }
        else {
            description = CtaTextFactory.forMedia(media, ctaPosition.carouselIndex, this.context);
        }
        // The description only decides visibility; the subtitle text itself comes from
        // displayMedia.ctaSubtitle. Secondary style shows the subtitle even when the description
        // is null or blank, sets a grey text colour and returns early. Otherwise a shown subtitle
        // comes with blue text.
        if ((description != null && !CarouselCtaPolicy.isBlank(description)) || CarouselCtaPolicy.usesSecondaryStyle(media)) {
            ctaViewHolder.subtitle.setVisibility(View.VISIBLE);
            ctaViewHolder.subtitle.setText(displayMedia.ctaSubtitle);
            ctaViewHolder.subtitle.setOnClickListener((View.OnClickListener)onClickListener);
            if (CarouselCtaPolicy.usesSecondaryStyle(media)) {
                ctaViewHolder.ctaText.setTextColor(ColorResolver.getColor(this.context, R.color.grey_9));
                return;
            }
            ctaViewHolder.ctaText.setTextColor(ColorResolver.getColor(this.context, R.color.blue_5));
        }
        else {
            ctaViewHolder.subtitle.setVisibility(View.GONE);
        }
    }
}
