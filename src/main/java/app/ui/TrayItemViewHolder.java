/*
 * View holder for a tray item with background content. The constructor finds the stubs and views
 * and sizes the item container. For a top-tray item whose source is "preview", it also adds a
 * color gradient and attaches a load listener to the background image. Most
 * HighlightHolderContract methods delegate to itemBinding or spinnerHolder. The constructor
 * doesn't set either field, so those getters need the fields assigned first.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public final class TrayItemViewHolder extends BaseViewHolder implements HighlightHolderContract {
    public final View blackGradientView;
    public final Context context;
    public final boolean compact;
    public final ViewStub contextStub;
    public int contentWidth;
    public final TouchHelper layoutHelper;
    public final ViewStub liveUnitStub;
    public final FrameLayout itemContainer;
    public HighlightTransition highlightTransition;
    public final FeedItemHolderFactory listener;
    public final ViewStub replayUnitStub;
    public SpinnerAvatarHolder spinnerHolder;
    public ReelItemAdapterListener adapterListener;
    public final ViewStub storyUnitStub;
    public final ViewStub whiteGradientStub;
    public final ViewStub colorGradientStub;
    public View mainView;
    public View storyView;
    public View unitView;
    public Bitmap previewBitmap;
    public IgImageView backgroundImage;
    public TextView timeText;
    public View headerView;
    public ReelItemViewHolder2 itemBinding;
    public View previewGradientView;
    public final boolean isTopTray;
    public final String source;
    public Rect hitRect;
    public Canvas canvas;

    /**
     * source must be non-null when isTopTray is true, because equals is called on it.
     */
    public TrayItemViewHolder(View view, Context context, boolean compact, boolean fullWidth, boolean isTopTray, String source) {
        super(view);
        this.context = context;
        this.compact = compact;
        this.storyUnitStub = (ViewStub) view.findViewById(R.id.story_unit_stub);
        this.replayUnitStub = (ViewStub) view.findViewById(R.id.replay_unit_stub);
        this.liveUnitStub = (ViewStub) view.findViewById(R.id.livewith_unit_stub);
        this.contextStub = (ViewStub) view.findViewById(R.id.reel_item_with_background_context_stub);
        this.backgroundImage = (IgImageView) view.findViewById(R.id.background_content);
        this.blackGradientView = view.findViewById(R.id.background_content_black_gradient);
        this.whiteGradientStub = (ViewStub) view.findViewById(R.id.reel_item_with_background_content_white_gradient_stub);
        this.colorGradientStub = (ViewStub) view.findViewById(R.id.background_content_color_gradient_stub);
        this.itemContainer = (FrameLayout) view.findViewById(R.id.in_feed_item_container);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.reel_item_with_background_avatar_container);
        this.isTopTray = isTopTray;
        this.source = source;
        this.listener = new TrayItemHolderListener(this);
        // Top-tray and full-width items use fixed width and height dimensions.
        if (this.isTopTray || fullWidth) {
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.top_tray_item_background_content_height);
            ViewUtils.setSize(this.itemContainer, context.getResources().getDimensionPixelSize(R.dimen.top_tray_item_background_content_width),
                    dimensionPixelSize);
        } else {
            // Otherwise the width comes from a dimension, and the height scales it by the screen's
            // aspect ratio.
            this.contentWidth = context.getResources().getDimensionPixelSize(R.dimen.tray_item_background_content_width);
            float height = ViewUtils.getScreenHeight(this.context);
            float width = ViewUtils.getScreenWidth(this.context);
            int i = this.contentWidth;
            // Example: width 100 on a 1080x1920 screen gives 1920 / (1080 / 100) = 177.8, which
            // the cast truncates to 177.
            ViewUtils.setSize(this.itemContainer, this.contentWidth, (int) (height / (width / i)));
        }

        this.layoutHelper = HighlightControllerFactory.create(this.itemContainer, this);
        // The drawable is created with no colors. Example: a content height of 300 px sets the
        // black gradient to 100 px and the preview gradient to 150 px, using integer division.
        if (this.isTopTray && this.source.equals("preview")) {
            this.previewGradientView = inflatePreviewGradient();
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, null);
            this.previewGradientView.setBackground(gradientDrawable);
            ViewUtils.setHeight(this.blackGradientView,
                    context.getResources().getDimensionPixelSize(R.dimen.top_tray_item_background_content_height) / 3);
            ViewUtils.setHeight(this.previewGradientView,
                    context.getResources().getDimensionPixelSize(R.dimen.top_tray_item_background_content_height) / 2);
        }
        // The load listener is attached only for this same top-tray preview case.
        if (this.isTopTray && this.source.equals("preview")) {
            IgImageView igImageView = this.backgroundImage;
            PreviewImageLoadListener loadListener = new PreviewImageLoadListener(this);
            IgImageView igImageView2 = igImageView;
            igImageView2.loadCallback = loadListener;
        }
    }

    @Override
    public final int getBottomPadding() {
        return 0;
    }

    @Override
    public final RectF getContentBounds() {
        // Bounds of the item container, as the highlight transition measures them.
        return ViewUtils.getBounds(this.itemContainer);
    }

    @Override
    public final View getRingView() {
        // Needs itemBinding, and its ring holder, to be assigned.
        return this.itemBinding.ringHolder.ringView;
    }

    @Override
    public final HighlightTransition getPlayerState() {
        return this.highlightTransition;
    }

    @Override
    public final View getMetaView() {
        return this.itemBinding.metaView;
    }

    @Override
    public final View getRootView() {
        return super.itemView;
    }

    @Override
    public final String getTrayTitle() {
        return this.itemBinding.label;
    }

    @Override
    public final void setFadeProgress(float f) {
    }

    @Override
    public final int getTopPadding() {
        return 0;
    }

    /**
     * Inflates the color gradient stub only once, since a ViewStub can inflate a single time, then
     * returns the cached view.
     */
    public final View inflatePreviewGradient() {
        if (this.previewGradientView == null) {
            this.previewGradientView = this.colorGradientStub.inflate();
        }
        return this.previewGradientView;
    }

    @Override
    public final GradientSpinner getSpinner() {
        // Needs spinnerHolder to be assigned, as do the spinner view and spinner bounds methods.
        return this.spinnerHolder.getGradientSpinner();
    }

    @Override
    public final void showSpinnerView() {
        getSpinnerView().setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideSpinnerView() {
        // INVISIBLE keeps the spinner's layout space.
        getSpinnerView().setVisibility(View.INVISIBLE);
    }

    @Override
    public final RectF getSpinnerBounds() {
        return ViewUtils.getBounds(getSpinnerView());
    }

    @Override
    public final View getAvatarView() {
        return this.itemBinding.avatarView;
    }

    @Override
    public final View getSpinnerView() {
        return this.spinnerHolder.getSpinnerContainer();
    }

    @Override
    public final View getContainerView() {
        return this.itemContainer;
    }

    @Override
    public final void setCallback(MediaItemHolder callback) {
        this.itemBinding.itemModel = callback;
    }

    /**
     * Example: f = 0.25 sets the avatar and the black gradient to alpha 0.75. The background image
     * is hidden for any f.
     */
    @Override
    public final void applyTransitionAlpha(float f) {
        View view = this.itemBinding.avatarView;
        view.setAlpha(1.0f - f);
        this.blackGradientView.setAlpha(1.0f - f);
        this.backgroundImage.setAlpha(0.0f);
    }
}
