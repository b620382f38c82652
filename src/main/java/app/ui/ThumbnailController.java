/*
 * Manages the replied-to media in a visual reply: a pinned drawable in the interactive container,
 * plus an optional 50-50 image view that can take over the top half of the screen. setup loads the
 * image once, and ReplyThumbnailLoadListener receives the result. A single tap on the thumbnail
 * calls setDisplayMode, which records the mode in the camera capture state. It then either
 * positions the 50-50 view exactly over the drawable and animates it into split-screen, or loads a
 * remix image, and finally notifies listeners with a vertical offset. In split-screen, touches in
 * the top half go to the gesture detector and are consumed. Overlay animation callbacks show or
 * hide the reply header, bottom bar, controls and send button together.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import info.greensoft.igplus.R;

import java.util.HashSet;

public final class ThumbnailController
    implements InteractiveDrawableListener, DrawableGestureListener, ShutterListener, View.OnTouchListener,
        CaptureListener {
  /**
   * Raw set of EffectListener instances, told about every display mode change and emptied on
   * destroy.
   */
  public final HashSet listeners = new HashSet();
  public Drawable thumbnail;
  private final Context context;
  public final CameraStateProvider scrollView;
  public final UserSession session;
  public final CameraController mediaState;
  private final DirectVisualReplyPresenter stateHolder;
  private final TextToCamOverlay overlay;
  private final View controls;
  private final View bottomBar;
  public final TouchInterceptorFrameLayout touchLayer;
  public final InteractiveDrawableContainer container;
  public final InteractiveDrawableContainer rightContainer;
  private final PhotoUrls settings;
  public final String mediaId;
  public final float threshold;
  public final boolean isRtl;
  /**
   * Expected values are "thumbnail", "splitscreen" and "remix"; any other value makes
   * setDisplayMode and animateToMode throw.
   */
  public String displayMode = "thumbnail";
  public volatile boolean isInitialized;
  public volatile boolean isDestroyed;
  public boolean isLeftSide;
  public boolean isRightSide;
  /**
   * Index of the thumbnail drawable in its container; it is used to read transforms and to match
   * tap and removal callbacks.
   */
  public int position;
  private GestureDetector gestureDetector;
  private ImageLoadListener loadCallback;
  /**
   * lastHeight and lastWidth are the thumbnail size that needsLayoutUpdate compares against and
   * that getSplitScreenTop scales from.
   */
  public int lastHeight;
  public int lastWidth;
  /**
   * Computed on first use and never cleared, so later container size changes do not update it.
   */
  private Integer cachedSize;
  public OverlayDrawable overlayDrawable;
  // The overlay drawable's id in the container that holds it (container before capture, rightContainer in review).
  public int drawableId = -1;
  public boolean isCollapsed = true;
  public final LazyViewStub fiftyFiftyView;

  public ThumbnailController(
      Context context,
      CameraStateProvider scrollView,
      View rootView,
      View controls,
      ViewGroup bottomBar,
      TouchInterceptorFrameLayout touchLayer,
      InteractiveDrawableContainer container,
      InteractiveDrawableContainer rightContainer,
      PhotoUrls settings,
      DirectVisualReplyPresenter stateHolder,
      TextToCamOverlay overlay,
      String mediaId,
      UserSession session,
      boolean isLandscape,
      CameraController mediaState) {
    this.context = context;
    this.scrollView = scrollView;
    this.session = session;
    this.mediaState = mediaState;
    this.stateHolder = stateHolder;
    this.overlay = overlay;
    this.controls = controls;
    this.bottomBar = bottomBar;
    this.touchLayer = touchLayer;
    this.container = container;
    this.rightContainer = rightContainer;
    // The 50-50 view is only a stub here; isInflated reports whether it has been created yet.
    this.fiftyFiftyView = new LazyViewStub((ViewStub) rootView.findViewById(R.id.fifty_fifty_reply_thumbnail));
    this.settings = settings;
    this.mediaId = mediaId;
    // Landscape gets the larger fraction, 0.15 against 0.07.
    this.threshold = isLandscape ? 0.15f : 0.07f;
    this.isRtl = AccessibilityUtil.isEnabled(rootView.getContext());
    this.gestureDetector = new GestureDetector(this.touchLayer.getContext(), new ThumbnailGestureListener(this));
    // Registers onTouch for every event on the touch layer; it runs before the container's own
    // handling decides anything.
    this.touchLayer.addTouchListener(this);
    this.container.interceptTouches = true;
  }

  /**
   * Matches the offset sent to listeners on entering split-screen; for example, a 1600px container
   * gives 400.
   */
  public final float getSplitScreenOffset() {
    return this.displayMode.equals("splitscreen") ? this.container.getHeight() * 0.25f : 0.0f;
  }

  /**
   * Describes the thumbnail as automatically added, pinned and with no fixed index; only canReply
   * varies.
   */
  public static ShareRequest buildRequest(boolean canReply) {
    ShareRequestBuilder builder = new ShareRequestBuilder();
    builder.placementMode = PlacementMode.AUTOMATICALLY_ADDED;
    builder.index = -1;
    builder.canReply = canReply;
    builder.pinned = true;
    builder.sourceName = "DirectVisualReplyThumbnailController";
    return builder.build();
  }

  public final boolean hasOverlay() {
    return this.overlayDrawable != null;
  }

  // True when the thumbnail drawable was moved or resized from its original layout
  public static boolean needsLayoutUpdate(ThumbnailController thumbnailController) {
    // Before the image has loaded, or after the drawable was removed, there is nothing to compare,
    // so the answer is false.
    if (!thumbnailController.isInitialized || thumbnailController.overlayDrawable == null) {
      return false;
    }

    DrawableTransform metrics = null;
    // Which container is read depends on the side flag; when neither flag is set, metrics stays
    // null and the result is false.
    if (thumbnailController.isRightSide) {
      metrics = thumbnailController.container.getTransform(thumbnailController.position);
    } else if (thumbnailController.isLeftSide) {
      metrics = thumbnailController.rightContainer.getTransform(thumbnailController.position);
    }

    // Any drag, or any size that differs from the stored size, counts; for example, dragX 0, dragY
    // 0 and width and height equal to lastWidth and lastHeight give false.
    return metrics != null
        && (metrics.dragX != 0.0f
            || metrics.dragY != 0.0f
            || metrics.height != thumbnailController.lastHeight
            || metrics.width != thumbnailController.lastWidth);
  }

  public static void setup(ThumbnailController thumbnailController) {
    // Only the first call starts a load; calls after the listener has marked the controller
    // initialized return at once.
    if (thumbnailController.isInitialized) {
      return;
    }

    Context ctx = thumbnailController.container.getContext();
    int screenWidth = ViewUtils.getScreenWidth(ctx);
    int screenHeight = ViewUtils.getScreenHeight(ctx);

    // Note the argument order: height comes before width.
    thumbnailController.loadCallback =
        new ReplyThumbnailLoadListener(thumbnailController, ctx, screenHeight, screenWidth);

    ImageRequest request =
        ImageLoader2.instance.load(thumbnailController.settings.getUrl(thumbnailController.container.getContext()));
    // This request bypasses the disk cache; the image is still fetched from the settings URL for
    // the container's context.
    request.allowDiskCache = false;
    request.setListener(thumbnailController.loadCallback).submit();
  }

  public static void setDisplayMode(
      ThumbnailController controller, String startingMode) {
    // Re-selecting the current mode returns before any listener is notified.
    if (controller.displayMode.equals(startingMode)) {
      return;
    }

    controller.displayMode = startingMode;
    // Mirrors the mode into the shared capture state before any setup, so it is stored even if a
    // check below throws.
    controller.scrollView.captureState.displayMode = controller.displayMode;

    String animationMode = controller.displayMode;
    int splitScreenSetup = -1;
    int offset = 0;
    // Maps the mode string to 0 (thumbnail), 1 (split-screen) or 2 (remix); an unknown string
    // stays -1 and reaches the throwing default, although displayMode has already been changed.
    switch (animationMode.hashCode()) {
      case -1387225082:
        if (animationMode.equals("splitscreen")) {
          splitScreenSetup = 1;
        }
        break;
      case 108398409:
        if (animationMode.equals("remix")) {
          splitScreenSetup = 2;
        }
        break;
      case 1330532588:
        if (animationMode.equals("thumbnail")) {
          splitScreenSetup = 0;
        }
        break;
      default:
        break;
    }

    switch (splitScreenSetup) {
      case 0:
        // Returning to thumbnail needs the 50-50 view, which exists only once split-screen has
        // been shown.
        Preconditions.checkState(
            controller.fiftyFiftyView.isInflated(),
            "Trying to transition to thumbnail with no 50-50 view set up");
        controller.animateToMode(controller.displayMode);
        break;
      case 1: {
        Preconditions.checkState(
            controller.isInitialized,
            "Can't setup fifty-fifty thumbnail before initializing thumbnail");
        // The 50-50 view is sized, scaled, rotated and placed over the drawable before animating;
        // for example, centerX 540 and width 400 give translationX 340.
        DrawableTransform metrics = controller.container.getTransform(
            controller.position);
        ImageView thumbView = (ImageView) controller.fiftyFiftyView.getView();
        thumbView.setImageDrawable(controller.thumbnail);
        ViewGroup.LayoutParams params = thumbView.getLayoutParams();
        params.width = metrics.width;
        params.height = metrics.height;
        thumbView.setLayoutParams(params);
        thumbView.setScaleX(metrics.scale);
        thumbView.setScaleY(metrics.scale);
        thumbView.setTranslationX(metrics.centerX - metrics.width / 2);
        thumbView.setTranslationY(metrics.centerY - metrics.height / 2);
        thumbView.setRotation(metrics.rotation);
        // Starts at level 10000, the uncropped level that animateToMode uses as its starting level
        // for split-screen.
        thumbView.setImageLevel(10000);
        controller.animateToMode(controller.displayMode);
        // Only split-screen reports a non-zero offset, a quarter of the container height.
        offset = (int) (controller.container.getHeight() * 0.25f);
        break;
      }
      case 2: {
        Context ctx = controller.context;
        // Remix skips the 50-50 animation; RemixLoadListener receives the centered image, and
        // listeners are told with offset 0.
        CenteredImageLoader.load(
            ctx,
            controller.settings.getUrl(ctx),
            ImageSpec.create(controller.context, false),
            ThemeUtil.resolveColor(controller.context, R.attr.directPaletteColor5),
            new RemixLoadListener(controller));
        break;
      }
      default:
        throw new IllegalStateException("Unhandled display mode: " + controller.displayMode);
    }

    // Listeners hear about the change only after the mode-specific setup has succeeded.
    for (Object listener : controller.listeners) {
      ((EffectListener) listener).onDisplayModeChanged(controller.displayMode, offset);
    }
  }

  // Animates the 50-50 view between the thumbnail position and the top half of the screen
  private void animateToMode(String mode) {
    // Widths and heights are multiplied by baseScale so the animation targets the drawable's
    // on-screen size.
    DrawableTransform metrics = this.container.getTransform(this.position);
    float scaledWidth = metrics.width * metrics.baseScale;
    float scaledHeight = metrics.height * metrics.baseScale;

    int splitScreenLayout = -1;
    switch (mode.hashCode()) {
      case -1387225082:
        if (mode.equals("splitscreen")) {
          splitScreenLayout = 1;
        }
        break;
      case 1330532588:
        if (mode.equals("thumbnail")) {
          splitScreenLayout = 0;
        }
        break;
      default:
        break;
    }

    float toLevel = 10000.0f;
    float toRotation = 0.0f;
    float translationX;
    float translationY;
    float scaleX;
    float fromRotation;
    float fromLevel;
    switch (splitScreenLayout) {
      // Back to thumbnail: aim at the drawable's center, its scale and rotation, and grow the
      // level from the split-screen crop to 10000.
      case 0:
        translationX = metrics.centerX - scaledWidth / 2.0f;
        translationY = metrics.centerY - scaledHeight / 2.0f;
        scaleX = metrics.scale;
        toRotation = metrics.rotation;
        fromLevel = this.getSplitScreenTop();
        fromRotation = 0.0f;
        break;
      case 1:
        // Centers horizontally and stretches to the full container width; for example, width 1080
        // and scaledWidth 360 give scale 3.
        translationX = (this.container.getWidth() - scaledWidth) / 2.0f;
        float fiftyFiftyTop = (float) (this.container.getHeight() / 2);
        // A wide image (height less than width) is offset by half its height; otherwise it is
        // centered in the top half, so with container height 1920 and scaledHeight 640 the offset
        // is (960 - 640) / 2 = 160.
        translationY = (scaledHeight < scaledWidth)
            ? (scaledHeight / 2.0f)
            : ((fiftyFiftyTop - scaledHeight) / 2.0f);
        scaleX = this.container.getWidth() / scaledWidth;
        fromRotation = metrics.rotation;
        toLevel = this.getSplitScreenTop();
        // Hides the real drawable so only the animating 50-50 view is seen.
        this.container.setDrawableVisible(this.position, false);
        fromLevel = 10000.0f;
        break;
      default:
        throw new IllegalStateException("Unhandled display mode: " + mode);
    }

    ImageView imageView = (ImageView) this.fiftyFiftyView.getView();
    ViewAnimator animator = ViewAnimator.animate(imageView).cancel().reset(true);
    animator.startTag = 0;
    animator.endTag = mode.equals("thumbnail") ? 8 : 0;
    ViewAnimator positionAnimator =
        animator.translationX(animator.view.getTranslationX(), translationX).translationY(translationY);
    positionAnimator.rotationSet = true;
    positionAnimator.fromScale = fromRotation;
    positionAnimator.toRotation = toRotation;
    ViewAnimator scaleAnimator = positionAnimator
        .scaleX(imageView.getScaleX(), scaleX, -1.0f)
        .scaleY(imageView.getScaleY(), scaleX, -1.0f);
    // Level changes are driven from these listeners, using the fromLevel and toLevel chosen above;
    // the end listener receives the mode.
    scaleAnimator.startListener =
        new ImageLevelUpdateListener(this, imageView, fromLevel, toLevel);
    scaleAnimator.endListener = new ModeAnimationEndListener(this, mode);
    scaleAnimator.start();
  }

  // Image level at which the scaled thumbnail is cropped to the top half of the container
  private int getSplitScreenTop() {
    if (this.cachedSize == null) {
      Preconditions.checkState(
          this.isInitialized,
          "Trying to calculate 50-50 thumbnail size without original thumbnail");
      int containerWidth = this.container.getWidth();
      int containerHeight = this.container.getHeight();
      // Example: container 1080x1920 and a thumbnail of 360x640 give scale 3 and scaledHeight
      // 1920, so the level is 10000 - (1920 - 960) / 1920 * 10000 = 5000.
      float scale = containerWidth / (this.lastWidth * 1.0f);
      float scaledHeight = this.lastHeight * scale;
      // containerHeight / 2 is integer division; a scaled image no taller than half the container
      // gives a level of 10000 or more.
      this.cachedSize = 10000 - (int) ((scaledHeight - containerHeight / 2) / scaledHeight * 10000.0f);
    }
    return this.cachedSize;
  }

  @Override
  public final void onSingleTap(int index, Drawable drawable) {
    // Only a tap on the thumbnail drawable while in thumbnail mode switches modes; taps on other
    // drawables are ignored.
    if (index == this.position && this.displayMode.equals("thumbnail")) {
      // The preference is written only once, on the first such tap.
      if (!UserPrefs.forSession(this.session).prefs.getBoolean(
          "has_tapped_on_visual_reply_thumbnail", false)) {
        UserPrefs.forSession(this.session).prefs.edit()
            .putBoolean("has_tapped_on_visual_reply_thumbnail", true).apply();
      }

      setDisplayMode(
          this,
          ExperimentFlags.visualReplyRemix.get().booleanValue() ? "remix" : "splitscreen");
    }
  }

  @Override
  public final void onImageRemoved(int index, Drawable drawable, boolean wasAnimated) {
    // Clearing the overlay makes hasOverlay and needsLayoutUpdate false for the removed drawable.
    if (this.position == index) {
      this.overlayDrawable = null;
    }
  }

  @Override
  public final void onDestroy() {
    this.isDestroyed = true;
    this.listeners.clear();

    // Checked first so that cancelling the animation does not create a 50-50 view that never
    // existed.
    if (this.fiftyFiftyView.isInflated()) {
      ViewAnimator.animate(this.fiftyFiftyView.getView()).cancel();
    }
  }

  @Override
  public final void onOffsetChanged(float offset, float previousOffset) {
    // Dragging is allowed only while the offset is essentially zero, below 0.01.
    this.container.dragEnabled = offset < 0.01;
  }

  @Override
  public final void onAttachChanged() {
    this.container.removeListener(this);
  }

  @Override
  public final void onDetached() {
    // Reverses the destroyed flag; only the right-side case re-registers with container.
    this.isDestroyed = false;
    if (this.isRightSide) {
      this.container.addListener(this);
    }
  }

  @Override
  public final void onTouchDown() {
    if (this.overlayDrawable != null) {
      this.overlayDrawable.setTooltipVisible(true);
    }
  }

  // Consumes touches on the top half while in split-screen mode
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    if (this.overlayDrawable != null) {
      this.overlayDrawable.setTooltipVisible(true);
    }

    boolean isSplitScreen = this.displayMode.equals("splitscreen")
        && event.getY() < this.container.getHeight() / 2;

    if (isSplitScreen) {
      this.gestureDetector.onTouchEvent(event);
    }

    return isSplitScreen;
  }

  @Override
  public final void onImageLoaded(int index, Drawable drawable) {}

  @Override
  public final void onImageDetached(int index, Drawable drawable) {}

  @Override
  public final void onImageAttached(int index, Drawable drawable) {}

  @Override
  public final void onImageProgress(Drawable drawable, float progress) {}

  @Override
  public final boolean onFlingStart(
      boolean left, boolean down, float minX, float maxX, float offsetX, float offsetY, float velocity) {
    return false;
  }

  @Override
  public final void onScrollEnd() {}

  @Override
  public final void onSpringStart(
      boolean animating, boolean wasAnimating, float minScale, float maxScale) {}

  @Override
  public final void onSpringEnd(
      boolean animating, boolean wasAnimating, float minX, float maxX, float minY, float maxY) {}

  @Override
  public final void onReset() {}

  @Override
  public final void onModeRestored() {
    // Shows the reply header, hides the presenter, shows the bottom bar, and then either restores
    // the send button or shows the controls.
    View panelBg = this.stateHolder.views.replyHeader;
    if (panelBg != null) {
      panelBg.setVisibility(View.VISIBLE);
    }
    this.stateHolder.hide();
    ViewAnimator.setViewsVisible(false, this.bottomBar);
    if (this.overlay.isActive()) {
      this.overlay.animateSendButton(true);
    } else if (this.controls != null) {
      ViewAnimator.setViewsVisible(false, this.controls);
    }
  }

  @Override
  public final void onOverlayAnimated(
      Drawable drawable, float startX, float endX) {
    // Ignores animations of any drawable other than this controller's overlay.
    if (drawable != this.overlayDrawable) {
      return;
    }

    this.stateHolder.views.hideReplyHeader();
    this.stateHolder.hide();
    ViewAnimator.setViewsHidden(false, this.bottomBar);
    if (this.controls != null) {
      ViewAnimator.setViewsHidden(
          false, this.controls);
    }
    if (this.overlay.isActive()) {
      this.overlay.animateSendButton(false);
    }
  }
}
