/*
 * Inflates and binds a full-screen reel item view, including its caption overlay, call-to-action
 * toolbar, banner and progress bar. createView builds the view and stores a ReelViewHolder as its
 * tag. Both public bind methods funnel into bindItem: one passes a caller-supplied state and
 * listener, the other a fresh ReelItemState and an AnimationConfig listener. For items whose
 * aspect ratio reaches 0.79, bindItem sizes the media and lays out the caption text around it. The
 * holder, its SponsoredTextHolder and the ReelItemState outlive a single bind, so a previous state
 * is detached before the new one attaches, and media reloads only when the item changes.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

import info.greensoft.igplus.R;

/**
 * Static helpers only; all per-view state lives in the ReelViewHolder stored as the view's tag and
 * in the ReelItemState passed to bind.
 */
public final class SponsoredReelBinder {

  /**
   * The renderer and progressive config are optional and applied only when non-null. The holder is
   * stored as the root's tag so later binds can fetch it from the view.
   */
  public static View createView(Context context, ViewGroup parent, ImageRenderer imageRenderer, ProgressiveImageConfig progressiveImageConfig) {
    // attachToRoot is false so the parent only supplies layout params; the caller adds the
    // returned view.
    ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_sponsored_reel_item, parent, false);
    ReelViewHolder holder = new ReelViewHolder(inflate);
    if (imageRenderer != null) {
      holder.imageView.setImageRenderer(imageRenderer);
    }
    if (progressiveImageConfig != null) {
      holder.imageView.setProgressiveImageConfig(progressiveImageConfig);
    }
    inflate.setTag(holder);
    return inflate;
  }

  /**
   * Delegates to bindItem with the module name from moduleProvider, then reports onItemBound after
   * every view on the holder has been set up.
   */
  public static void bind(UserSession userSession, ReelViewHolder holder, ReelItemModel itemModel, ReelItem viewer,
                   ReelItemState reelModel, int segmentCount, int activeSegment, boolean isActive,
                   ReelEventListener videoController, FeedSettings moduleNameProvider, AnalyticsModule moduleProvider) {
    // A null moduleProvider would throw here, before any view is touched.
    bindItem(userSession, holder, itemModel, viewer, reelModel, segmentCount, activeSegment, isActive, videoController, moduleNameProvider, moduleProvider.getModuleName());
    videoController.onItemBound(holder, itemModel, viewer);
  }

  /**
   * Binding variant with no caller state: each call gets a fresh ReelItemState, so no landscape
   * layout or CTA visibility carries over, and a new AnimationConfig acts as the event listener
   * under the fixed source name "reel_animator".
   */
  public static void bindWithAnimator(UserSession userSession, ReelViewHolder holder, ReelItemModel itemModel, ReelItem viewer,
                                      FeedSettings feedSettings, int segmentCount, int activeSegment, boolean isActive) {
    bindItem(userSession, holder, itemModel, viewer, new ReelItemState(), segmentCount, activeSegment, isActive, new AnimationConfig(), feedSettings, "reel_animator");
  }

  /**
   * Binds one item into the holder. It resets transient views, fills the header, and lays out
   * landscape media and caption overlay only when the item differs from the last one bound. It
   * then attaches reelModel, loads media and sets up the progress bar, CTA toolbar and buttons.
   * analyticsModule is passed to the image view as its source.
   */
  private static void bindItem(UserSession userSession, ReelViewHolder holder, ReelItemModel itemModel,
                        ReelItem viewer, ReelItemState reelModel, int segmentCount, int activeSegment,
                        boolean isActive, ReelEventListener videoController, FeedSettings feedSettings, String analyticsModule) {
    // Shadow and spinner start hidden on each bind; a reused holder must not keep them from a
    // previous item.
    holder.backShadow.setVisibility(View.INVISIBLE);
    holder.loadingSpinner.setVisibility(View.GONE);
    holder.itemModel = itemModel;
    holder.videoController = videoController;
    holder.mentionOverlay.listener = videoController;
    // Clears the mention overlay until the item's aspect ratio and overlay text are applied
    // further down, and only for a non-empty item.
    holder.mentionOverlay.setState(0, null);
    holder.mediaState = userSession;
    // A state object attaches itself to the holder, so the previous one is detached first;
    // otherwise two states could drive the same recycled view.
    if (holder.reelModel != null && holder.reelModel != reelModel) {
      holder.reelModel.detach(holder);
    }
    if (ConfigSource.from(userSession).getConfig().getBoolean("ig_zero_rating_data_banner")) {
      holder.zeroRatingBanner.setVisibility(View.VISIBLE);
    } else {
      holder.zeroRatingBanner.setVisibility(View.GONE);
    }
    // Without an owner the whole header stays hidden and none of the title, subtitle or avatar
    // setup runs.
    if (viewer.owner == null) {
      holder.attributionView.setVisibility(View.GONE);
    } else {
      holder.attributionView.setVisibility(View.VISIBLE);
      Resources resources = holder.titleView.getResources();
      ReelOwner owner = holder.itemModel.getOwner();
      // The owner's display name is used only for a USER-type owner whose user equals the item
      // owner, on a remote item whose user info is verified. Otherwise the caption, then the
      // username of an eligible feed item, then the owner's name.
      boolean z = owner.getUserType() == ReelHashtagType.USER && viewer.owner.equals(owner.getUser()) && viewer.isRemote() &&
          viewer.feedItem.getUserInfo().isVerified();
      if (z) {
        holder.titleView.setText(viewer.feedItem.getOwnerDisplayName());
      } else if (viewer.mediaType == MediaType.MEDIA && viewer.feedItem.hasCaption()) {
        holder.titleView.setText(viewer.feedItem.getCaption());
      } else if (AdEligibility.isEligible(viewer.feedItem)) {
        holder.titleView.setText(viewer.feedItem.getUserInfo().getUsername());
      } else {
        holder.titleView.setText(owner.getName());
      }
      // The badge needs all three: a USER-type owner, a creator account and the badge setting
      // enabled.
      boolean badgeVisible = owner.getUserType() == ReelHashtagType.USER && owner.getUser().isCreator() && feedSettings.isBadgeEnabled();
      TextViewLayoutUtil.showVerifiedBadgeWithOffsets(holder.titleView, badgeVisible, 0,
          resources.getDimensionPixelSize(R.dimen.reel_username_right_offset), -1);
      // The header listener captures this viewer; a new listener is set on each bind so a recycled
      // view never reports a stale item.
      holder.textContainer.setOnClickListener(new ReelHeaderClickListener(videoController, holder, viewer));

      // When the item is not empty and links are disabled, the subtitle is neither filled nor made
      // visible or hidden here.
      if (viewer.isEmpty()) {
        holder.subtitleView.setVisibility(View.GONE);
      } else if (feedSettings.isLinkEnabled()) {
        // LinkMovementMethod lets the clickable spans from buildCaption receive taps; a
        // transparent highlight hides the tap feedback.
        holder.subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.subtitleView.setHighlightColor(Color.TRANSPARENT);
        holder.subtitleView.setText(buildCaption(viewer, reelModel, videoController, holder.subtitleView.getContext(), holder.mediaState));
        // With the long-video experiment on and exactly one item in the model, the subtitle
        // follows reelModel.showLongVideo; otherwise it is always shown.
        if (ComposerExperiments.longVideoButton.get() && holder.itemModel.getItems().size() == 1) {
          holder.subtitleView.setVisibility(reelModel.showLongVideo ? View.VISIBLE : View.GONE);
        } else {
          holder.subtitleView.setVisibility(View.VISIBLE);
        }
      }
      holder.profilePicture.ringStyle = feedSettings.getAvatarStyle();
      holder.profilePicture.setUrl(itemModel.getMediaUrl());
      holder.profilePicture.setOnClickListener(new ReelMediaClickListener(videoController, holder, viewer));
    }
    SponsoredTextHolder textHolder = holder.sponsoredTextStub;
    MediaFrameLayout mediaContainer = holder.mediaContainer;
    IgProgressImageView imageView = holder.imageView;
    ScalingTextureView textureView = holder.getTextureView();
    textureView.setVisibility(viewer.isVideo() ? View.VISIBLE : View.INVISIBLE);
    ReelRingState ringState = itemModel.ringState;
    // Compares against the item last bound into this text holder. Layout below runs only on a
    // change, so rebinding the same item keeps its translation, aspect ratio and overlay.
    boolean equalItem = viewer.equals(textHolder.item);
    textHolder.item = viewer;
    if (!equalItem) {
      // Resets media translation and aspect ratio (-1) and hides the gradient and text overlay, so
      // an item that fails the 0.79 check is drawn without leftovers.
      mediaContainer.setTranslationY(0);
      mediaContainer.aspectRatio = -1;
      if (textHolder.gradientView != null) {
        textHolder.gradientView.setVisibility(View.GONE);
      }
      if (textHolder.textView != null) {
        textHolder.textView.setVisibility(View.GONE);
      }
      textHolder.layoutResult = null;
      textHolder.layoutState = null;
      // Only items with aspect ratio at least 0.79 get the layout below. Example: a 1080 px wide
      // screen and a feed aspect ratio of 1.5 give contentHeight 1080 / 1.5 = 720 px.
      if (viewer.getAspectRatio() >= 0.79f) {
        Context context = mediaContainer.getContext();
        int screenWidth = ViewUtils.getScreenWidth(context);
        int contentHeight = (int) (screenWidth / viewer.feedItem.getAspectRatio());
        int screenHeight = ViewUtils.getScreenHeight(context);
        Resources resources2 = context.getResources();
        int topBottomPadding = resources2.getDimensionPixelSize(R.dimen.sponsored_reel_landscape_top_bottom_padding);
        int bottomPadding = topBottomPadding;
        // A CTA or footer replaces the default bottom padding with the larger CTA padding; a
        // political banner then adds its own height on top.
        if (viewer.hasCta() || viewer.hasFooter()) {
          bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.sponsored_reel_landscape_bottom_padding_with_cta);
        }
        if (viewer.getPoliticalBanner() != null) {
          bottomPadding += context.getResources().getDimensionPixelSize(R.dimen.sponsored_political_ad_banner_height);
        }
        // An existing landscape layout state is reused, so anything stored on it survives this
        // bind; otherwise a fresh one is created.
        if (!reelModel.isLandscape()) {
          reelModel.layoutState = new ReelLayoutState();
        }
        ReelLayoutState reelLayoutState = reelModel.layoutState;
        reelLayoutState.holder = textHolder;
        textHolder.layoutState = reelLayoutState;
        // Defaults to full screen height; overwritten with the real media height only when there
        // is room for the gradient layout.
        reelLayoutState.contentHeight = screenHeight;
        // Vertical space not used by the media. On a 1920 px screen with 720 px of media this is
        // 1200 px, which must cover both paddings for the gradient to be drawn.
        int availableHeight = screenHeight - contentHeight;
        if (availableHeight >= bottomPadding + topBottomPadding) {
          // render overlay gradient
          if (textHolder.gradientView == null) {
            textHolder.gradientView = textHolder.gradientStub.inflate();
          }
          textHolder.gradientView.setVisibility(View.VISIBLE);
          GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
          // Color.parseColor throws IllegalArgumentException for a malformed color string, so both
          // gradient colors must be valid.
          int[] colors = {Color.parseColor(viewer.feedItem.getGradientStart()), Color.parseColor(viewer.feedItem.getGradientEnd())};
          GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
          gradientDrawable.setCornerRadius(0);
          textHolder.gradientView.setBackground(gradientDrawable);
          // change media aspect ratio
          mediaContainer.aspectRatio = viewer.getAspectRatio();

          reelLayoutState.contentHeight = contentHeight;
          reelLayoutState.screenHeight = screenHeight;
          reelLayoutState.screenWidth = screenWidth;
          reelLayoutState.fullscreen = false;

          // has text overlay?
          if (viewer.feedItem.hasTextOverlay()) {
            // Both listeners share reelLayoutState and textHolder; the title layout gets
            // bodyLayoutListener and the body layout titleLayoutListener.
            TitleLayoutListener titleLayoutListener = new TitleLayoutListener(videoController, ringState, viewer, reelLayoutState, textHolder);
            BodyLayoutListener bodyLayoutListener = new BodyLayoutListener(videoController, ringState, viewer, reelLayoutState, textHolder);
            int textPadding = context.getResources().getDimensionPixelSize(R.dimen.sponsored_reel_landscape_block_padding);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.sponsored_reel_landscape_text_padding);
            // The overlay TextView and its CollapseAnimationHolder are inflated once and reused on
            // later binds.
            if (textHolder.textView == null) {
              textHolder.textView = (TextView) textHolder.textStub.inflate();
              textHolder.collapseHolder = new CollapseAnimationHolder(textHolder.textView);
            }
            textHolder.textView.setVisibility(View.VISIBLE);

            // Horizontal padding is 12% of the scaled font size, truncated. A scaled size of 40 px
            // gives 4.8, so 4 px.
            int lineSpacing = (int) ((int) ViewUtils.scaledSize(textHolder.textView.getContext(), viewer.feedItem.caption.fontSize) * 0.12f);
            TextView textView = textHolder.textView;
            // Styles are reset before applying new ones so a reused TextView keeps nothing from
            // the previous caption.
            TextViewHelper.resetStyle(textView);
            ViewPaddingHelper.applyPadding(textView, padding);
            textView.setGravity(Gravity.START);
            ViewUtils.setPaddingStart(textView, lineSpacing);
            ViewUtils.setPaddingEnd(textView, lineSpacing);
            ViewUtils.setPaddingTop(textView, padding);
            ViewUtils.setPaddingBottom(textView, padding);
            // setBreakStrategy exists only from API 23, so older devices keep their default line
            // breaking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            }
            // Applied in SP here; the shrink paths below later override it in pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewer.feedItem.caption.fontSize.intValue());
            textView.setTextColor(Color.parseColor(viewer.feedItem.caption.textColor));
            textView.setHighlightColor(Color.TRANSPARENT);
            LinkTouchHelper linkTouchHelper = new LinkTouchHelper(textHolder.textView.getContext());
            ReelGestureListener reelGestureListener = new ReelGestureListener(textHolder, videoController, linkTouchHelper, ringState, viewer);
            Context context2 = textHolder.textView.getContext();
            GestureDetector gestureDetector = new GestureDetector(context2, reelGestureListener);
            textHolder.textView.setOnTouchListener(new ReelTouchListener(gestureDetector, textHolder, videoController));
            // One shared LinkMovementHelper is created lazily and reused by every overlay.
            if (LinkMovementHelper.instance == null) {
              LinkMovementHelper.instance = new LinkMovementHelper();
            }
            textView.setMovementMethod(LinkMovementHelper.instance);
            // Used as the click listener for spans when the title and body text are colorized
            // below.
            ProgressListener listener = new ProgressListener(videoController, textureView, imageView, viewer);
            double overlayRatio = ComposerExperiments.overlayRatio.get(userSession);
            boolean multilineEnabled = ComposerExperiments.multilineEnabled.get(userSession);
            int maxLines = ComposerExperiments.maxLines.get(userSession);
            Context context3 = textView.getContext();
            Comment caption2 = viewer.feedItem.caption;
            int screenWidth2 = ViewUtils.getScreenWidth(context3);
            int screenHeight2 = ViewUtils.getScreenHeight(context3);
            // The same media height as above, recomputed from the text view's context.
            int contentHeight2 = (int) (screenWidth2 / viewer.feedItem.getAspectRatio());
            // Text width is the screen width minus padding on both sides: 1080 - 2 * 24 = 1032 px.
            int contentWidth = screenWidth2 - padding * 2;
            int fontSize2 = (int) ViewUtils.scaledSize(context3, caption2.fontSize);
            float lineSpacing2 = fontSize2 * 0.12f;
            double fullHeight = screenHeight2;
            // Cap on caption height as a fraction of the screen: 1920 px times an overlayRatio of
            // 0.3 gives 576 px.
            int maxHeight = (int) (fullHeight * overlayRatio);
            int bottomLimit = screenHeight2 - bottomPadding;
            // Free space for text beside the media. Example: screen 1920, bottom padding 100, top
            // padding 60, block padding 20, media 720 give a bottom limit of 1820 and an overlay
            // height of 1820 - 60 - 20 - 720 = 1020.
            int overlayHeight = bottomLimit - topBottomPadding - textPadding - contentHeight2;
            // Upper bound for the title: the screen minus both paddings and four block paddings.
            // With the numbers above, 1920 - 60 - 100 - 80 = 1680.
            int textHeight = screenHeight2 - topBottomPadding - bottomPadding - textPadding * 4;
            TextLayoutBuilder textLayoutBuilder = new TextLayoutBuilder();
            textLayoutBuilder.paint = textView.getPaint();
            textLayoutBuilder.width = contentWidth;
            textLayoutBuilder.singleLine = false;
            TextLayoutParams build = textLayoutBuilder.build();
            String text = caption2.text;
            // Lays out the full caption once to decide whether it fits whole or must be split into
            // title and body.
            Layout createLayout = SponsoredTextLayoutFactory.createLayout(fontSize2, build, caption2, new SpannableStringBuilder(text));
            float doubleSpacing = lineSpacing2 * 2.0f;
            // LayoutMeasure.getWidth is used throughout as the layout's vertical extent; two
            // line-spacing units are added to give the height of the full text block.
            int maxTextHeight = LayoutMeasure.getWidth(createLayout) + Math.round(doubleSpacing);
            int centerX = contentWidth / 2;
            LayoutMeasure.getHeight(createLayout);
            float aspectRatio2 = viewer.feedItem.getAspectRatio();
            CharSequence titleText = null;
            Layout bodyLayout;
            int bodyHeight;
            int bodyX;
            int blockY;
            int bodyY;
            CharSequence bodyContent;
            int titleX;
            int titleY;
            boolean titleOverflows;
            int titleLineCount;
            measure: {
              // Wider-than-tall media divide free space into three gaps (above the media, between
              // media and text, below); otherwise the media is top-anchored and text is centred in
              // the space below it.
              if (aspectRatio2 > 1.0f) {
                // split into title and body when the whole text does not fit
                if ((overlayHeight - maxTextHeight) / 3 < textPadding || (multilineEnabled || LayoutMeasure.getWidth(createLayout) > maxHeight)
                    && (!multilineEnabled || createLayout.getLineCount() > maxLines)) {
                  // The body may use the overlay height minus three block paddings and the
                  // line-spacing margin.
                  float maxBodyHeight = overlayHeight - textPadding * 3 - doubleSpacing;
                  Layout titleLayout = SponsoredTextLayoutFactory.createTitleLayout(fontSize2, context3, build, caption2, bodyLayoutListener);
                  titleText = titleLayout.getText();
                  // LayoutMeasure.getHeight serves as the horizontal extent here, so the title is
                  // centred on the text area's midpoint.
                  titleX = centerX - LayoutMeasure.getHeight(titleLayout) / 2;
                  // If the title block exceeds the screen-based limit, the limit stays as the
                  // title height; otherwise it shrinks to the title's own measure.
                  titleOverflows = LayoutMeasure.getWidth(titleLayout) + Math.round(doubleSpacing) > textHeight;
                  if (!titleOverflows) {
                    textHeight = LayoutMeasure.getWidth(titleLayout) + Math.round(doubleSpacing);
                  }
                  titleLineCount = titleLayout.getLineCount();
                  // Title is anchored to the bottom: its height, a block padding and the bottom
                  // padding up from the screen's bottom edge.
                  titleY = screenHeight2 - textHeight - textPadding - bottomPadding;
                  bodyLayout = SponsoredTextLayoutFactory.createBodyLayout(fontSize2, titleLayout, build, caption2, maxBodyHeight, context3,
                      titleLayoutListener, maxHeight, multilineEnabled, maxLines);
                  bodyContent = bodyLayout.getText();
                  // Leftover height is clamped at zero so gaps never go negative when the body
                  // exceeds the overlay.
                  int remaining = overlayHeight >= LayoutMeasure.getWidth(bodyLayout) ? overlayHeight - LayoutMeasure.getWidth(bodyLayout) : 0;
                  int topOffset = topBottomPadding + textPadding;
                  int gap = remaining / 3;
                  blockY = topOffset + gap;
                  // When getOverflow reports zero for the body's height limit, the body is
                  // bottom-anchored; otherwise it sits one gap below the media.
                  bodyY = SponsoredTextLayoutFactory.getOverflow(bodyLayout, maxBodyHeight) == 0
                      ? bottomLimit - textPadding - LayoutMeasure.getWidth(bodyLayout)
                      : blockY + contentHeight2 + gap;
                  bodyX = centerX - LayoutMeasure.getHeight(bodyLayout) / 2;
                  bodyHeight = LayoutMeasure.getWidth(bodyLayout) + Math.round(doubleSpacing);
                  // A title that fits within the body limit replaces the bottom anchoring. Space
                  // is split into thirds by the title height, the title goes one gap under the
                  // media, and the body is centred in what remains.
                  if (textHeight <= maxBodyHeight) {
                    int titleGap = (overlayHeight - textHeight) / 3;
                    blockY = topOffset + titleGap;
                    int mediaBottom = blockY + contentHeight2;
                    titleY = mediaBottom + titleGap;
                    bodyY = mediaBottom + (overlayHeight - titleGap - bodyHeight) / 2;
                  }
                  // Skips the no-title defaults after the measure block; only the
                  // fit-without-split paths reach them.
                  break measure;
                }
                // The whole caption fits without splitting, so the text size is shrunk to fit the
                // overlay height less three block paddings.
                fontSize2 = SponsoredTextLayoutFactory.fitTextSize(context3, build, viewer.feedItem.caption, overlayHeight - textPadding * 3, maxHeight,
                    multilineEnabled, maxLines);
                TextPaint paint = build.paint;
                float shrunkSize = fontSize2;
                paint.setTextSize(shrunkSize);
                // Applied in pixels so the size from fitTextSize is used as given, with no SP
                // scaling on top.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shrunkSize);
                bodyLayout = SponsoredTextLayoutFactory.createLayout(fontSize2, build, viewer.feedItem.caption, new SpannableStringBuilder(caption2.text));
                float shrunkSpacing = shrunkSize * 0.12f;
                // Recomputes the horizontal padding from the shrunk size, matching the 12% rule
                // used at the original size.
                int shrunkPadding = (int) shrunkSpacing;
                ViewUtils.setPaddingStart(textView, shrunkPadding);
                ViewUtils.setPaddingEnd(textView, shrunkPadding);
                bodyHeight = LayoutMeasure.getWidth(bodyLayout) + Math.round(shrunkSpacing * 2.0f);
                bodyX = centerX - LayoutMeasure.getHeight(bodyLayout) / 2;
                // The leftover height is split into three equal gaps: above the media, between
                // media and text, and below the text.
                int gap = (overlayHeight - bodyHeight) / 3;
                blockY = topBottomPadding + textPadding + gap;
                bodyY = blockY + contentHeight2 + gap;
                bodyContent = bodyLayout.getText();
              } else {
                // split into title and body when the whole text does not fit
                if ((overlayHeight - maxTextHeight) / 2 < textPadding || (multilineEnabled || LayoutMeasure.getWidth(createLayout) > maxHeight)
                    && (!multilineEnabled || createLayout.getLineCount() > maxLines)) {
                  // Tall or square media leave two block paddings around the body instead of
                  // three.
                  float maxBodyHeight = overlayHeight - textPadding * 2 - doubleSpacing;
                  blockY = topBottomPadding + textPadding;
                  Layout titleLayout = SponsoredTextLayoutFactory.createTitleLayout(fontSize2, context3, build, caption2, bodyLayoutListener);
                  titleText = titleLayout.getText();
                  titleX = centerX - LayoutMeasure.getHeight(titleLayout) / 2;
                  titleOverflows = LayoutMeasure.getWidth(titleLayout) + Math.round(doubleSpacing) > textHeight;
                  if (!titleOverflows) {
                    textHeight = LayoutMeasure.getWidth(titleLayout) + Math.round(doubleSpacing);
                  }
                  titleLineCount = titleLayout.getLineCount();
                  // A title within the body limit is centred in the overlay space below the media;
                  // a taller one is anchored to the bottom as in the wide case.
                  titleY = textHeight <= maxBodyHeight
                      ? blockY + contentHeight2 + (overlayHeight - textHeight) / 2
                      : screenHeight2 - textHeight - textPadding - bottomPadding;
                  bodyLayout = SponsoredTextLayoutFactory.createBodyLayout(fontSize2, titleLayout, build, caption2, maxBodyHeight, context3,
                      titleLayoutListener, maxHeight, multilineEnabled, maxLines);
                  bodyContent = bodyLayout.getText();
                  int remaining = overlayHeight >= LayoutMeasure.getWidth(bodyLayout) ? overlayHeight - LayoutMeasure.getWidth(bodyLayout) : 0;
                  bodyX = centerX - LayoutMeasure.getHeight(bodyLayout) / 2;
                  bodyHeight = LayoutMeasure.getWidth(bodyLayout) + Math.round(doubleSpacing);
                  // When getOverflow reports zero the body is bottom-anchored as in the wide case;
                  // otherwise it is centred in the leftover space below the media.
                  bodyY = SponsoredTextLayoutFactory.getOverflow(bodyLayout, maxBodyHeight) == 0
                      ? bottomLimit - textPadding - LayoutMeasure.getWidth(bodyLayout)
                      : blockY + contentHeight2 + remaining / 2;
                  break measure;
                }
                fontSize2 = SponsoredTextLayoutFactory.fitTextSize(context3, build, viewer.feedItem.caption, overlayHeight - textPadding * 2, maxHeight,
                    multilineEnabled, maxLines);
                TextPaint paint = build.paint;
                float shrunkSize = fontSize2;
                paint.setTextSize(shrunkSize);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shrunkSize);
                bodyLayout = SponsoredTextLayoutFactory.createLayout(fontSize2, build, viewer.feedItem.caption, new SpannableStringBuilder(caption2.text));
                float shrunkSpacing = shrunkSize * 0.12f;
                int shrunkPadding = (int) shrunkSpacing;
                ViewUtils.setPaddingStart(textView, shrunkPadding);
                ViewUtils.setPaddingEnd(textView, shrunkPadding);
                bodyHeight = LayoutMeasure.getWidth(bodyLayout) + Math.round(shrunkSpacing * 2.0f);
                bodyX = centerX - LayoutMeasure.getHeight(bodyLayout) / 2;
                blockY = topBottomPadding + textPadding;
                // The body is centred in the overlay height below the top-anchored media.
                bodyY = blockY + contentHeight2 + (overlayHeight - bodyHeight) / 2;
                bodyContent = bodyLayout.getText();
              }
              // the whole text fits, so there is no separate title
              titleX = 0;
              titleY = 0;
              textHeight = 0;
              titleOverflows = false;
              titleLineCount = 0;
            }
            // Padding value passed to the layout result, derived by scaling the final font size
            // with scaleDp.
            int paddingRaw = (int) ViewUtils.scaleDp(context3, fontSize2);
            // Title text is null on the no-split paths; both parts are colorized with the caption
            // color and wired to the progress listener.
            CharSequence titleChars = SponsoredTextLayoutFactory.colorize(titleText, Color.parseColor(caption2.textColor), listener);
            CharSequence bodyChars = SponsoredTextLayoutFactory.colorize(bodyContent, Color.parseColor(caption2.textColor), listener);
            // Stored as a fraction of the full screen height: a 576 px body on a 1920 px screen
            // gives 0.3.
            double bodyHeightValue = LayoutMeasure.getWidth(bodyLayout);
            int bodyLineCount = bodyLayout.getLineCount();
            ReelLayoutResult layoutResult = new ReelLayoutResult(blockY, bodyX, bodyY, bodyHeight, titleX, titleY, textHeight, paddingRaw,
                titleChars, bodyChars, titleOverflows, bodyHeightValue / fullHeight, bodyLineCount, titleLineCount);
            CollapseAnimationHolder ch = textHolder.collapseHolder;
            ExpandListener expandListener = new ExpandListener(reelLayoutState, textHolder);
            // The collapse animation runs from 0 to the negative of this distance over 200 ms,
            // moving the text block up by the gap between bodyY and height.
            int animDistance = layoutResult.bodyY - layoutResult.height;
            int startY = layoutResult.bodyY;
            int blockHeight = layoutResult.blockHeight;
            int collapsedY = layoutResult.collapsedY;
            FrameLayout.LayoutParams expandedLayoutParams = (FrameLayout.LayoutParams) ch.view.getLayoutParams();
            ch.animator = ValueAnimator.ofInt(0, -animDistance);
            ch.animator.setDuration(200).addUpdateListener(new ExpandUpdateListener(ch, startY, expandedLayoutParams, blockHeight));
            ch.animator.addListener(new ExpandAnimatorListener(ch, expandListener, expandedLayoutParams, collapsedY));
            // Stored before the animator starts so its listeners can read the result from the text
            // holder.
            textHolder.layoutResult = layoutResult;
            ExpandAnimator.start(textHolder, reelLayoutState.height);
            // Shifts the media by the translation the layout result carries.
            mediaContainer.setTranslationY(layoutResult.translationY);
          } else {
            // center the media in the free vertical space
            mediaContainer.setTranslationY(availableHeight / 2);
          }
        }
      }
    }

    // An empty item clears the holder's viewer and state and resets image and progress; it is not
    // attached to any state.
    if (viewer.isEmpty()) {
      holder.viewer = null;
      holder.reelModel = null;
      holder.imageView.setVisibility(View.VISIBLE);
      holder.imageView.reset();
      holder.progressBar.setProgress(0);
      holder.progressBar.setVisibility(View.GONE);
    } else {
      // Decides below whether media must be reloaded or only the listener notified.
      boolean isSameUid = viewer.equals(holder.viewer);
      holder.viewer = viewer;
      // Attaching after the earlier detach keeps exactly one state bound to this holder.
      reelModel.attach(holder);
      holder.reelModel = reelModel;
      Context context = holder.imageView.getContext();
      ProgressBarHelper.reset(holder.progressBarTarget);
      int bottomPadding = 0;
      // In landscape the progress bar is offset by 15% of the media height, for example 720 px of
      // media gives 108 px. Otherwise it clears the CTA and banner heights.
      if (reelModel.isLandscape()) {
        float ratio = viewer.feedItem.getAspectRatio();
        int rectW = ViewUtils.getScreenWidth(context);
        int imageHeight = (int) (rectW / ratio);
        holder.progressBarTarget.offset = (int) (imageHeight * 0.15f);
      } else {
        if (viewer.hasCta()) {
          bottomPadding += context.getResources().getDimensionPixelSize(R.dimen.sponsored_reel_landscape_bottom_padding_with_cta);
        }
        if (viewer.getPoliticalBanner() != null) {
          bottomPadding += context.getResources().getDimensionPixelSize(R.dimen.sponsored_political_ad_banner_height);
        }
        holder.progressBarTarget.offset = bottomPadding;
      }
      holder.imageView.setVisibility(View.VISIBLE);
      // Only a new item resets the loaded flag and starts a load; the same item only reports
      // onMediaChanged, avoiding a reload on rebind.
      if (!isSameUid) {
        reelModel.hasLoaded = false;
        holder.imageView.setMiniPreviewPayload(viewer.getMiniPreviewPayload());
        holder.imageView.setLoadListener(R.id.listener_id_for_reel_image_load, new ReelImageLoadListener(reelModel, videoController, viewer));
        holder.imageView.setSource(analyticsModule);
        // Source choice: the video URI for remote items that have one, a URL with fallback when
        // the experiment is on, otherwise the plain image URL.
        if (viewer.isRemote() && viewer.feedItem.hasVideoUrl()) {
          holder.imageView.setUrl(viewer.feedItem.videoUri.toString());
        } else if (viewer.isRemote() && ComposerExperiments.directVideoUrl.get()) {
          holder.imageView.setUrlWithFallback(viewer.getImageUrl(context), viewer.getFallbackUrl(), analyticsModule);
        } else {
          holder.imageView.setUrl(viewer.getImageUrl(context));
        }
      } else {
        videoController.onMediaChanged(true, viewer, reelModel);
      }
      videoController.onItemShown(viewer);
      holder.mentionOverlay.setState(viewer.getAspectRatio(), viewer.getOverlayText());
      if (viewer.isRemote()) {
        ReelBannerHolder politicalAdBannerHolder = holder.politicalAdBanner;
        // The banner shows only for remote items that ask for it, with links enabled and banner
        // text present; otherwise any inflated banner is hidden.
        if (viewer.shouldShowBanner() && feedSettings.isLinkEnabled() && viewer.getPoliticalBanner() != null) {
          if (politicalAdBannerHolder.bannerView == null) {
            politicalAdBannerHolder.bannerView = (ViewGroup) politicalAdBannerHolder.bannerStub.inflate();
            politicalAdBannerHolder.bannerText = (TextView) politicalAdBannerHolder.bannerView.findViewById(R.id.banner_text);
          }
          politicalAdBannerHolder.bannerView.setVisibility(View.VISIBLE);
          String politicalBanner = viewer.getPoliticalBanner();
          SpannableString spannableString = new SpannableString(politicalBanner);
          // Removes the underline that link styling would add, across the whole banner text.
          spannableString.setSpan(new NoUnderlineSpan(), 0, spannableString.length(), 0);
          politicalAdBannerHolder.bannerText.setText(spannableString);
          politicalAdBannerHolder.bannerView.setOnClickListener(new BannerClickListener(videoController, viewer));
        } else {
          ViewUtils.hide(politicalAdBannerHolder.bannerView);
        }
      }
      holder.progressBar.setProgress(0);
      holder.progressBar.setSegments(segmentCount);
      // Segment animation is skipped whenever accessibility is on, regardless of the experiment.
      boolean animate = !AccessibilityUtil.isAccessibilityEnabled(holder.progressBar.getContext()) &&
              ComposerExperiments.segmentAnimated.get(userSession);
      holder.progressBar.setActiveSegment(activeSegment, false, animate);
      holder.progressBar.color = ComposerExperiments.progressColor.get(userSession);
      holder.progressBar.setVisibility(View.VISIBLE);
    }
    // An item model with an error shows the retry icon and turns off the image view's own progress
    // bar.
    if (holder.itemModel.hasError()) {
      holder.retryIcon.setVisibility(View.VISIBLE);
      holder.imageView.setEnableProgressBar(false);
    } else {
      holder.retryIcon.setVisibility(View.GONE);
      holder.imageView.setEnableProgressBar(true);
    }
    // With the experiment on, the top button shows for any item with an owner, unless it is a long
    // video with CTA info enabled.
    if (ComposerExperiments.ctaAlwaysVisible.get()) {
      boolean ctaVisible = false;
      if (viewer.owner != null) {
        ctaVisible = true;
        if (viewer.isLongVideo() && viewer.ctaInfo.isEnabled()) {
          ctaVisible = false;
        }
      }
      holder.topMenuButton.setVisibility(ctaVisible ? View.VISIBLE : View.GONE);
      holder.topMenuButton.setOnClickListener(new ReelMuteClickListener(videoController, itemModel, viewer));
    } else {
      holder.topMenuButton.setVisibility(View.GONE);
    }
    ReelCompactToolbarHolder ctaHolder = holder.toolbarHolder;
    boolean hasCta = viewer.hasCta();
    StoryCtaClickListener ctaClickListener = new StoryCtaClickListener(hasCta, videoController, viewer);
    // Same detach-then-attach rule as the main holder, applied to the CTA toolbar's own state.
    if (ctaHolder.currentState != null && ctaHolder.currentState != reelModel) {
      ctaHolder.currentState.detach(ctaHolder);
    }
    ctaHolder.currentState = reelModel;
    // Empty items reset the toolbar and leave it without an attached state.
    if (viewer.isEmpty()) {
      CtaVisibilityHelper.reset(ctaHolder);
    } else {
      String title2 = viewer.feedItem.ctaLinkText;
      CtaVisibilityHelper.reset(ctaHolder);
      ctaHolder.rootView.setVisibility(View.VISIBLE);
      ctaHolder.currentState = reelModel;
      reelModel.attach(ctaHolder);
      Context context2 = ctaHolder.toolbarText.getContext();
      // Without a CTA the toolbar root is shown but text, chevrons and click listeners are left as
      // the reset set them.
      if (hasCta) {
        ContextPreparer.prepare(context2);
        boolean isTextEnabled = ComposerExperiments.ctaTextEnabled.get();
        String labelOverride = ComposerExperiments.ctaLabelOverride.get();
        ctaHolder.toolbarText.setOnClickListener(ctaClickListener);
        ctaHolder.chevron.setOnClickListener(ctaClickListener);
        ctaHolder.chevronFill.setOnClickListener(ctaClickListener);
        ctaHolder.toolbarText.setText(title2);
        ctaHolder.toolbarText.setTextColor(Color.WHITE);
        ctaHolder.toolbarText.setVisibility(View.VISIBLE);
        // The description row appears only when the experiment enables it; the toolbar presenter
        // is shown when the state marks the CTA visible.
        if (isTextEnabled) {
          ctaHolder.getContextDescription().setVisibility(View.VISIBLE);
          ctaHolder.getContextDescription().setOnClickListener(ctaClickListener);
          String label = SponsoredUtil.buildCtaLabel(viewer, context2, labelOverride);
          ctaHolder.getContextDescription().setText(label);
          if (reelModel.isCtaVisible) {
            ctaHolder.getToolbarPresenter().show(true);
          }
        }
        // A visible CTA swaps the outline chevron for the filled one.
        if (reelModel.isCtaVisible) {
          ctaHolder.chevron.setVisibility(View.GONE);
          ctaHolder.chevronFill.setVisibility(View.VISIBLE);
        } else {
          ctaHolder.chevron.setVisibility(View.VISIBLE);
        }
        // A hidden presenter state hides the text container even after the text was set above.
        if (ctaHolder.getToolbarPresenter().state == CtaState.HIDDEN) {
          ctaHolder.toolbarTextContainer.setVisibility(View.GONE);
        }
      }
    }
    boolean owner = viewer.owner != null;
    // Only one menu control is active: with the experiment on, the top button replaces this one.
    if (ComposerExperiments.ctaAlwaysVisible.get()) {
      ctaHolder.menuButton.setVisibility(View.GONE);
    } else {
      ctaHolder.menuButton.setVisibility(owner ? View.VISIBLE : View.GONE);
      ctaHolder.menuButton.setOnClickListener(new ReelLinkClickListener(videoController, itemModel, viewer));
    }
    // The reshare button is inflated on first use. When the conditions fail, an existing one is
    // hidden and its listener cleared so a recycled view cannot act on a previous item.
    if (itemModel.ringState.isLive && viewer.isRemote() && ComposerExperiments.overlayButtonEnabled.get()) {
      ReelOverlayClickListener overlayClickListener = new ReelOverlayClickListener(videoController, viewer);
      if (ctaHolder.reshareButton == null) {
        ctaHolder.reshareButton = ctaHolder.reshareOnLeftStub.inflate();
      }
      ctaHolder.reshareButton.setVisibility(View.VISIBLE);
      ctaHolder.reshareButton.setOnClickListener(overlayClickListener);
    } else if (ctaHolder.reshareButton != null) {
      ctaHolder.reshareButton.setVisibility(View.GONE);
      ctaHolder.reshareButton.setOnClickListener(null);
    }
    boolean sponsoredFor = viewer.isSponsoredFor(userSession);
    // The play button needs the item to count as sponsored for this session and the state not to
    // be hidden.
    boolean showPlayButton = sponsoredFor && !reelModel.isHidden;
    if (showPlayButton) {
      holder.playButton.setVisibility(View.VISIBLE);
      ((ImageView) holder.playButton.getImageView()).setOnClickListener(new ReelAvatarClickListener(holder, reelModel, videoController, itemModel, viewer));
    } else {
      holder.playButton.setVisibility(View.GONE);
    }
  }


  /**
   * Builds the subtitle text: header text, an optional label and whole-text click span when a
   * banner is present, and an optional duration segment.
   */
  public static SpannableStringBuilder buildCaption(ReelItem viewer, ReelItemState reelModel,
                                                    ReelEventListener videoController, Context context, UserSession userSession) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    if (viewer.getPoliticalBanner() != null) {
      SpannableString sponsoredLabel = new SpannableString(viewer.getPoliticalLabel());
      // The label is white with no underline; the click span set next covers the header and the
      // label.
      sponsoredLabel.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sponsoredLabel.length(), 0);
      sponsoredLabel.setSpan(new NoUnderlineSpan(), 0, sponsoredLabel.length(), 0);
      sb.append(viewer.getHeaderText());
      sb.append(" ");
      sb.append(sponsoredLabel);
      sb.setSpan(new CaptionClickSpan(videoController, viewer), 0, sb.length(), 0);
    } else {
      sb.append(viewer.getHeaderText());
    }
    // When duration is shown, a bullet separator follows. Unexpanded items get a play icon and a
    // label, with LongVideoSpan covering the whole text so far. Expanded items show the remaining
    // time instead.
    if (SponsoredUtil.isDurationShown(viewer, ComposerExperiments.longVideoThreshold.get(userSession))) {
      sb.append(" \u2022 ");
      if (!reelModel.isExpanded) {
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.reel_play_icon_size);
        Drawable playDrawable = ColorResources.getDrawable(context, R.drawable.play_icon);
        // Bounds must be set or the drawable has no size when drawn in the span.
        playDrawable.setBounds(0, 0, iconSize, iconSize);
        sb.append("  ");
        // The drawable replaces the last of the two appended
        // spaces, so one space sits before the icon.
        sb.setSpan(new DrawableSpan(playDrawable), sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("  ").append(context.getString(R.string.enable_long_video_label));
        // Spans the whole builder, including any click span set above, so taps anywhere on the
        // subtitle reach this span as well.
        sb.setSpan(new LongVideoSpan(reelModel, videoController, viewer), 0, sb.length(), 0);
      } else {
        // Remaining time is duration minus the played part: a duration of 120000 at progress 0.25
        // formats 90000.
        sb.append(DurationFormatter.format((long) (reelModel.duration - reelModel.duration * reelModel.progress)));
      }
    }
    return sb;
  }
}
