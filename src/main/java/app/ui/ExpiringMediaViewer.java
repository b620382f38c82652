/*
 * Binds the views of an expiring-media viewer screen from an inflated layout and exposes them
 * through the FeedItemSource interface. The constructor looks up each child view once, wraps four
 * ViewStub sections in holder objects, styles the text, and sets the container's aspect ratio from
 * the display size. After construction every field is final, and the interface methods only
 * forward visibility and progress changes to the views found here.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

import info.greensoft.igplus.R;

public final class ExpiringMediaViewer implements FeedItemSource {
    public final IgProgressImageView imageView;
    public final MediaFrameLayout expiringContainer;
    public final View backShadow;
    public final ScalingTextureView textureView;
    public final SegmentedProgressBar progressBar;
    public final IgImageView profilePicture;
    public final TextView timePassed;
    public final TextView mainText;
    public final TextView contextText;
    public final TextView errorMessage;
    public final View loadingSpinner;
    public final Context context;
    public final LazyViewStub zeroRatingBannerStub;
    public final PollViewHolder pollStub;
    public final AppAttributionHolder attributionStub;
    public final MusicAttributionHolder musicAttributionStub;
    public final View viewerInfoHeader;
    public final TextView subtitleText;
    public final UserSession userSession;

    /**
     * The view must be the inflated viewer layout: each id is looked up in it and cast straight to
     * its widget type, so a widget of another class throws ClassCastException here at
     * construction.
     */
    public ExpiringMediaViewer(Context context, View view, UserSession session) {
        this.context = context;
        this.userSession = session;
        this.expiringContainer = (MediaFrameLayout) view.findViewById(R.id.direct_expiring_media_viewer_container);
        this.viewerInfoHeader = view.findViewById(R.id.viewer_info_header);
        this.imageView = (IgProgressImageView) view.findViewById(R.id.viewer_image_view);
        // The image view's own error label gets the unclickable-media message, so a failed load
        // shows that text.
        this.imageView.errorTextView.setText(R.string.unclickable_error_message);
        this.profilePicture = (IgImageView) view.findViewById(R.id.user_profile_picture);
        this.backShadow = view.findViewById(R.id.back_shadow_affordance);
        // Uses the right-side shadow drawable under a right-to-left language and the left-side one
        // otherwise, so the back affordance matches the mirrored layout.
        this.backShadow.setBackgroundResource(LayoutDirectionUtils.isRtlLanguage(view.getContext()) ? R.drawable.reel_viewer_shadow_right : R.drawable.reel_viewer_shadow_left);
        this.mainText = (TextView) view.findViewById(R.id.main_text);
        this.contextText = (TextView) view.findViewById(R.id.context_text);
        this.timePassed = (TextView) view.findViewById(R.id.time_passed);
        this.subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        this.progressBar = (SegmentedProgressBar) view.findViewById(R.id.progress_bar);
        this.textureView = (ScalingTextureView) view.findViewById(R.id.viewer_texture_view);
        this.loadingSpinner = view.findViewById(R.id.video_loading_spinner);
        this.errorMessage = (TextView) view.findViewById(R.id.error_message);
        // Each optional section is a ViewStub handed to a holder; this constructor creates the
        // holders but inflates none of the stubs itself.
        PollViewHolder pollStub = new PollViewHolder((ViewStub) view.findViewById(R.id.direct_poll_stub));
        this.pollStub = pollStub;
        this.zeroRatingBannerStub = new LazyViewStub((ViewStub) view.findViewById(R.id.zero_rating_data_banner_stub));
        this.attributionStub = new AppAttributionHolder((ViewStub) view.findViewById(R.id.reel_app_attribution_subtitle_stub));
        this.musicAttributionStub = new MusicAttributionHolder((ViewStub) view.findViewById(R.id.reel_music_attribution_subtitle_stub));
        // Passing a null family keeps the view's current family.
        this.mainText.setTypeface(null, Typeface.BOLD);
        this.contextText.setTypeface(null);
        // CENTER_CROP fills the frame and trims whichever dimension overflows instead of
        // letterboxing the image.
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The zero-rating banner takes part of the screen height when it is enabled.
        int zeroRatingBannerHeight = 0;
        if (CarrierInfoFactory.forSession(session).getExperiments().isEnabled("ig_zero_rating_data_banner")) {
            zeroRatingBannerHeight = context.getResources().getDimensionPixelSize(R.dimen.zero_rating_data_banner_height);
        }
        // The ratio is screen width over the height left after the banner: a 1080 x 1920 display
        // with a 48 px banner gives 1080 / 1872 ≈ 0.577, and 1080 / 1920 = 0.5625 without it.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.expiringContainer.B = ((float) displayMetrics.widthPixels) / ((float) (displayMetrics.heightPixels - zeroRatingBannerHeight));
    }

    @Override
    public final IgProgressImageView getImageView() {
        return this.imageView;
    }

    @Override
    public final ScalingTextureView getTextureView() {
        return this.textureView;
    }

    /**
     * Always returns null, so callers get no tags view from this viewer.
     */
    @Override
    public final TagsView getPoll() {
        return null;
    }

    @Override
    public final void setImageVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden image takes no layout space.
        this.imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setLoadingVisibility(int visibility) {
        // Takes a View visibility constant as is, so the caller chooses between VISIBLE, INVISIBLE
        // and GONE.
        this.loadingSpinner.setVisibility(visibility);
    }

    @Override
    public final void setProgress(float progress) {
        this.progressBar.setProgress(progress);
    }

    @Override
    public final void clear() {
    }
}
