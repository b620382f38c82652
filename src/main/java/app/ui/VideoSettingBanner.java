/*
 * Styles a banner layout holding a title, status text and icon, and as a list scroll listener
 * switches it between a blue look at the top of the list and a white look once scrolled. The
 * constructor finds the child views and builds two transition drawables from the same blue and
 * white backgrounds in opposite orders. onScroll picks one, animates it and recolours the text and
 * icon. applyStyle sets the same two looks without animation, chosen by feed surface.
 * VideoSettingBannerBinder registers and unregisters the listener created here.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.zero.cms.ZeroCmsTextView;

import info.greensoft.igplus.R;

public final class VideoSettingBanner
implements AbsListView.OnScrollListener {
    /**
     * Starts true to match a list shown at its top, so a first onScroll at item 0 changes nothing.
     */
    public boolean atTop = true;
    public BannerStyle style;
    public LinearLayout bannerLayout;
    public EventListener videoSettingListener;
    public ImageView iconView;
    public TransitionDrawable toBlueTransition;
    public TransitionDrawable toWhiteTransition;
    public TextView statusText;
    public ZeroCmsTextView titleText;

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Blue banner while the list is at the top, white once it is scrolled.
        boolean scrolledToTop = firstVisibleItem == 0;
        // Only a change of the at-top state starts a transition; repeated scroll callbacks in the
        // same state return here.
        if (scrolledToTop == this.atTop) return;
        this.atTop = scrolledToTop;
        // A TransitionDrawable runs from its first layer to its second, so toBlueTransition fades
        // white to blue over 200 ms.
        TransitionDrawable transitionDrawable = this.atTop ? this.toBlueTransition : this.toWhiteTransition;
        this.bannerLayout.setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(200);
        int colorRes = this.atTop ? R.color.white : R.color.zero_rating_video_settings_drawer_cancel_button_color;
        this.titleText.setTextColor(ColorResources.getColor(this.bannerLayout.getContext(), colorRes));
        colorRes = this.atTop ? R.color.white_60_transparent : R.color.zero_rating_video_settings_drawer_subtitle_color;
        this.statusText.setTextColor(ColorResources.getColor(this.bannerLayout.getContext(), colorRes));
        colorRes = this.atTop ? R.color.white : R.color.grey_3;
        // Here the icon tint goes through ColorFilterFactory, while applyStyle passes the colour
        // int straight to setColorFilter.
        this.iconView.setColorFilter(ColorFilterFactory.create(ColorResources.getColor(this.bannerLayout.getContext(), colorRes)));
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    public final void applyStyle(FeedSurface surface) {
        // Any surface other than the three listed falls to default and leaves the current look
        // unchanged.
        switch (surface) {
            case FEED: {
                this.bannerLayout.setBackgroundDrawable(ColorResources.getDrawable(this.bannerLayout.getContext(), R.drawable.video_setting_banner_background_blue));
                this.titleText.setTextColor(ColorResources.getColor(this.bannerLayout.getContext(), R.color.white));
                this.statusText.setTextColor(ColorResources.getColor(this.bannerLayout.getContext(), R.color.white_60_transparent));
                this.iconView.setColorFilter(ColorResources.getColor(this.bannerLayout.getContext(), R.color.white));
                return;
            }
            case EXPLORE: 
            case USER_DETAIL_FEED: {
                this.bannerLayout.setBackgroundDrawable(ColorResources.getDrawable(this.bannerLayout.getContext(), R.drawable.video_setting_banner_background_white));
                this.titleText.setTextColor(ColorResources.getColor(this.bannerLayout.getContext(), R.color.zero_rating_video_settings_drawer_cancel_button_color));
                this.statusText.setTextColor(ColorResources.getColor(this.bannerLayout.getContext(), R.color.zero_rating_video_settings_drawer_subtitle_color));
                this.iconView.setColorFilter(ColorResources.getColor(this.bannerLayout.getContext(), R.color.grey_3));
                return;
            }
            default: {
                return;
            }
        }
    }

    public VideoSettingBanner(LinearLayout linearLayout) {
        this.bannerLayout = linearLayout;
        this.titleText = (ZeroCmsTextView)this.bannerLayout.findViewById(R.id.free_photo_text);
        this.statusText = (TextView)this.bannerLayout.findViewById(R.id.video_setting_status_text);
        this.iconView = (ImageView)this.bannerLayout.findViewById(R.id.video_setting_icon);
        this.bannerLayout.getResources();
        Drawable drawable = ColorResources.getDrawable(this.bannerLayout.getContext(), R.drawable.video_setting_banner_background_blue);
        Drawable whiteDrawable = ColorResources.getDrawable(this.bannerLayout.getContext(), R.drawable.video_setting_banner_background_white);
        // Layer order sets the direction: white first and blue second gives the fade to blue, and
        // the next line reverses it.
        this.toBlueTransition = new TransitionDrawable(new Drawable[]{whiteDrawable, drawable});
        this.toWhiteTransition = new TransitionDrawable(new Drawable[]{drawable, whiteDrawable});
        this.videoSettingListener = new VideoSettingListener(this);
    }

    public final void setStyle(BannerStyle style) {
        this.style = style;
    }
}
