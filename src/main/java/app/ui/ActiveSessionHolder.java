/*
 * Shows a short-lived in-app banner in its own sub-panel window above whichever activity is on
 * screen, and removes it on a timer or when activities stop. One shared instance follows activity
 * lifecycle callbacks and keeps the resumed activities in order, so the banner's window token
 * comes from the top one. Requests enter through show, which moves to the main thread and runs
 * showBannerNow. That call reuses the attached window or inflates and attaches a new one, fills it
 * from the BannerData and posts dismissRunnable 4000 ms later. windowLayout links show, hide and
 * remove and is non-null while a banner window is attached.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ActiveSessionHolder implements AnimationCallback {
    /**
     * Created lazily by getInstance under the class lock; get is only another route to the same
     * object.
     */
    public static ActiveSessionHolder instance;
    /**
     * While true, show drops each request at once, so nothing is queued for later.
     */
    public boolean isPaused;
    // Whether the live capture screen is in front.
    public boolean active;
    /**
     * Resumed activities, oldest first and most recently resumed last; onActivityResumed removes
     * before adding, so an activity appears at most once.
     */
    public final List activities;
    private final Context context;
    /**
     * Keeps the window that showBanner took off screen; showBannerNow clears it when it builds a
     * fresh window, and it is also cleared when the last tracked activity stops.
     */
    public FrameLayout bannerLayout;
    public final Handler mainHandler;
    /**
     * Posted after each shown banner and cancelled before any new show, hide or early removal, so
     * at most one timed dismissal is pending.
     */
    public final Runnable dismissRunnable;
    private final WindowManager windowManager;
    /**
     * The FrameLayout handed to the window manager; the banner view is its only child, at index 0,
     * which hideBanner and showBannerNow read back.
     */
    public FrameLayout windowLayout;

    private ActiveSessionHolder(Context context) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dismissRunnable = new NotificationBannerDismissRunnable(this);
        this.activities = new ArrayList();
        this.context = context;
        // "window" is the Context.WINDOW_SERVICE name, so this is the platform WindowManager used
        // to add and remove the banner window.
        this.windowManager = (WindowManager) context.getSystemService("window");
    }

    public final synchronized FragmentActivity getActivity() {
        return (FragmentActivity) getTopActivity();
    }

    /**
     * Takes the current banner off screen without animation, keeping a reference in bannerLayout
     * and cancelling the pending dismissal first. Does nothing when no banner is attached.
     */
    public final void showBanner() {
        if (this.windowLayout != null) {
            this.bannerLayout = this.windowLayout;
            HandlerUtil.removeCallbacks(this.mainHandler, dismissRunnable, -971396980);
            ActiveSessionHolder.removeBanner(this);
        }
    }

    public static void addBannerToWindow(ActiveSessionHolder self, View view, IBinder token, int topY) {
        // The window is full width and wrapped height, anchored top-left and translucent.
        // It is not focusable, so key input stays with the activity, and it is attached
        // as a sub-panel on the activity's window token.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.token = token;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        // The title carries this holder's hash code in hex, so a hash of 255 gives
        // "InAppNotificationWindow:ff".
        StringBuilder titleBuilder = new StringBuilder("InAppNotificationWindow:");
        titleBuilder.append(Integer.toHexString(self.hashCode()));
        layoutParams.setTitle(titleBuilder.toString());
        layoutParams.x = 0;
        layoutParams.y = topY;
        // The y offset is the visible frame's top, so the banner starts just below whatever covers
        // the top of the screen, such as the status bar.
        self.windowManager.addView(view, layoutParams);
    }

    /**
     * With animDest the banner slides up and removal is left to SlideOutListener; without it the
     * window goes at once. The animated path reads windowLayout, so it needs a banner to be
     * attached.
     */
    public static void hideBanner(ActiveSessionHolder self, boolean animDest) {
        HandlerUtil.removeCallbacks(self.mainHandler, self.dismissRunnable, -588922359);
        if (animDest) {
            View view = self.windowLayout.getChildAt(0);
            int height = view.getMeasuredHeight();
            // Moves the view up by its own height, for example 0 to -120 px for a 120 px banner,
            // so it leaves through the top edge in 300 ms.
            TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, -height);
            animation.setDuration(300);
            animation.setFillAfter(false);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setAnimationListener(new SlideOutListener(self));
            view.startAnimation(animation);
        } else {
            ActiveSessionHolder.removeBanner(self);
        }
    }

    public final synchronized boolean hasActivities() {
        return !this.activities.isEmpty();
    }

    // Follows the app's activities from here on, so that banners find the one on screen.
    public final void initialize() {
        EventBusRegistry.instance.register(this);
    }

    public static synchronized ActiveSessionHolder getInstance() {
        if(instance == null) {
            instance = new ActiveSessionHolder(AppContext.context);
        }
        return instance;
    }

    public static ActiveSessionHolder get() {
        return getInstance();
    }

    // A banner to show when it can: now, or in place of the one showing.
    public final void enqueue(BannerData data) {
        show(data);
    }

    /**
     * Posts the dismissal with no delay, so it runs on the next main-loop turn rather than after
     * the usual 4000 ms.
     */
    public final synchronized void scheduleDismiss() {
       HandlerUtil.post(this.mainHandler, this.dismissRunnable, -400701623);
    }

    /**
     * Returns null while the top activity's content view has no window token, meaning it is not
     * attached yet and no sub-panel can be added. Throws if no activity is tracked.
     */
    public static WindowInfo getWindowInfo(ActiveSessionHolder self) {
        Activity activity;
        IBinder windowToken;
        synchronized(self) {
            activity = self.getTopActivity();
            windowToken = activity.findViewById(android.R.id.content).getWindowToken();
            if(windowToken == null) {
                return null;
            }
            Rect rect = new Rect();
            // The visible display frame excludes system bars, and its top becomes the banner's y
            // offset.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            return new WindowInfo(self, windowToken, rect);
        }
    }

    /**
     * Window manager and view calls must run on the main thread, so calls from other threads are
     * posted there and the BannerData is carried in the runnable.
     */
    public final void show(BannerData data) {
        if(!this.isPaused) {
            if(Looper.getMainLooper().getThread() != Thread.currentThread()) {
                HandlerUtil.post(this.mainHandler, new BannerShowRunnable(this, data), -1852091453);
            }else {
                ActiveSessionHolder.showBannerNow(this, data);
            }
        }
    }

    /**
     * removeViewImmediate detaches the window synchronously, so windowLayout can be nulled right
     * after without racing a pending removal.
     */
    public static void removeBanner(ActiveSessionHolder self) {
        if(self.windowLayout != null) {
            self.windowManager.removeViewImmediate(self.windowLayout);
            self.windowLayout = null;
        }
    }

    /**
     * Runs on the main thread under the instance lock. It fills or creates the banner window,
     * animates a fresh one in and restarts the 4000 ms dismissal. With no tracked activity it does
     * nothing.
     */
    public static void showBannerNow(ActiveSessionHolder self, final BannerData data) {
        synchronized(self) {
            if (!self.activities.isEmpty()) {
            // Any earlier timer is cancelled so a replaced banner gets its own full display time.
            HandlerUtil.removeCallbacks(self.mainHandler, self.dismissRunnable, 1252877090);
            boolean attached = true;
            boolean isNew;
            boolean haveUI = self.windowLayout != null;

            View bannerView = null;
            BannerViewHolder bannerViewHolder = null;
            if(haveUI) {
                // Reusing the attached window replaces the banner's content in place. A running
                // slide-out is stopped and its listener detached, so the outgoing animation cannot
                // remove the window this call is about to refill.
                bannerView = self.windowLayout.getChildAt(0);
                Animation anim = bannerView.getAnimation();
                if (anim != null) {
                    anim.setAnimationListener(null);
                    bannerView.clearAnimation();
                }
                isNew = false;
            } else {
                LayoutInflater inflater = LayoutInflater.from(self.context);
                // Inflated with no parent because the view is added to a new FrameLayout, not to
                // an activity hierarchy.
                bannerView = inflater.inflate(R.layout.in_app_notification_banner_layout, null);
                bannerViewHolder = new BannerViewHolder();
                bannerViewHolder.icon = (IgImageView) bannerView.findViewById(R.id.notification_icon);
                bannerViewHolder.title = (TextView) bannerView.findViewById(R.id.notification_title);
                bannerViewHolder.message = (TextView) bannerView.findViewById(R.id.notification_message);
                bannerViewHolder.rootView = bannerView;
                bannerViewHolder.circularStub = (ViewStub) bannerView.findViewById(R.id.circular_image_stub);
                bannerViewHolder.roundedCornerStub = (ViewStub) bannerView.findViewById(R.id.rounded_corner_image_stub);
                bannerViewHolder.thumbnailStub = (ViewStub) bannerView.findViewById(R.id.thumbnail_image_stub);
                // The holder is stored as the view's tag, so the reuse path finds the same child
                // views and any stubs already inflated.
                bannerView.setTag(bannerViewHolder);
                self.windowLayout = new FrameLayout(self.context);
                self.bannerLayout = null;
                self.windowLayout.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // When no window token is available, attached becomes false and the branch below
                // discards the new layout, so the next call starts fresh.
                WindowInfo winInfo = ActiveSessionHolder.getWindowInfo(self);
                if(winInfo != null) {
                    Rect winRect = winInfo.rect;
                    ActiveSessionHolder.addBannerToWindow(self, self.windowLayout, winInfo.token, winRect.top);
                    attached = true;
                } else {
                    attached = false;
                }
                isNew = true;
            }

            if(!attached) {
                self.windowLayout = null;
            }

            else {

                BannerViewHolder lpTag = (BannerViewHolder) bannerView.getTag();
                // An image is shown when either source is set, and a drawable wins over a URL.
                // CIRCLE uses the circular view and every other shape uses the rounded-corner one.
                if(data.imageUrl != null || data.imageDrawable != null) {
                    if(data.imageShape == BannerImageShape.CIRCLE) {
                        // Each stub is inflated at most once per banner view; later banners in the
                        // same window reuse the inflated view through the holder.
                        if(lpTag.icon == null) {
                            lpTag.circularStub.inflate();
                            int circularImageId = lpTag.circularStub.getInflatedId();
                            lpTag.icon = (IgImageView) bannerView.findViewById(circularImageId);
                        }

                        if(data.imageDrawable != null) {
                            lpTag.icon.setImageDrawable(data.imageDrawable);
                        } else {
                            lpTag.icon.setUrl(data.imageUrl);
                        }
                    } else {
                        if(lpTag.roundedCornerImage == null) {
                            lpTag.roundedCornerStub.inflate();
                            lpTag.roundedCornerImage = (IgImageView) bannerView.findViewById(R.id.rounded_corner_image);
                        }
                        if(data.imageDrawable != null) {
                            lpTag.roundedCornerImage.setImageDrawable(data.imageDrawable);
                        } else {
                            lpTag.roundedCornerImage.setUrl(data.imageUrl);
                        }
                    }

                }
                // The thumbnail is optional and independent of the main image.
                if(data.thumbnailUrl != null) {
                    if(lpTag.thumbnailImage == null) {
                        lpTag.thumbnailStub.inflate();
                        int thumbId = lpTag.thumbnailStub.getInflatedId();
                        lpTag.thumbnailImage = (IgImageView) bannerView.findViewById(thumbId);
                    }

                    lpTag.thumbnailImage.setUrl(data.thumbnailUrl);
                }

                // An empty title is cleared and set GONE so it takes no space. The message
                // follows the same rule.
                if(TextUtils.isEmpty(data.title)) {
                    lpTag.title.setText("");
                    lpTag.title.setVisibility(View.GONE);
                } else {
                    lpTag.title.setText(data.title);
                    lpTag.title.setVisibility(View.VISIBLE);
                }

                lpTag.title.setSingleLine(data.singleLine);
                lpTag.message.setText(data.message);
                // 8 and 0 are View.GONE and View.VISIBLE, so a null or empty message collapses the
                // same way the title does.
                int msgVis = 8;
                if(!TextUtils.isEmpty(data.message)) {
                    msgVis = 0;
                }
                lpTag.message.setVisibility(msgVis);

                Context context = bannerView.getContext();
                // A new gesture detector is bound on each show, so touches act on the current data
                // and not on a replaced banner's.
                GestureDetector gestureDetector = new GestureDetector(context, new BannerGestureListener(context, self, data));
                lpTag.rootView.setOnTouchListener(new BannerGestureTouchListener(gestureDetector));
                if (isNew) {
                    // The view is not laid out yet, so it is measured at exactly the screen width
                    // with unbounded height to get the distance to slide. A 120 px tall result
                    // starts the animation at -120 and ends at 0.
                    int screenWidth = ViewUtils.getScreenWidth(self.context);
                    bannerView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredHeight = bannerView.getMeasuredHeight();
                    TranslateAnimation animation = new TranslateAnimation(0f, 0f, -measuredHeight, 0f);
                    animation.setDuration(300L);
                    animation.setFillAfter(false);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    bannerView.startAnimation(animation);
                }

                // The banner stays 4000 ms unless replaced or hidden first; reused windows restart
                // this full time.
                HandlerUtil.postDelayed(self.mainHandler, self.dismissRunnable, 4000L, 13977638);
                return;
            }
            }
        } 
    }

    /**
     * With the useParentActivity flag, picks the most recently resumed activity, or its parent
     * when it is embedded; without it, the oldest tracked one. Callers must ensure the list is not
     * empty, since both branches index into it.
     */
    private Activity getTopActivity() {
        List list;
        if(ExperimentFlags.useParentActivity.get()) {
            list = this.activities;
            Activity activity = (Activity)list.get(list.size() - 1);
            if(activity.getParent() != null) {
                activity = activity.getParent();
            }

            return activity;
        }

        return (Activity)this.activities.get(0);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Clears every pending runnable and message on the main handler, both timed dismissals and
        // show requests posted from other threads.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final synchronized void onActivityResumed(Activity activity) {
        // Moving the activity to the end keeps the list ordered by most recent resume.
        this.activities.remove(activity);
        this.activities.add(activity);
    }

    @Override
    public final synchronized void onActivityStopped(Activity activity) {
        // When the last tracked activity stops, the banner is removed at once, since it has no
        // host window left, before the list is emptied.
        if(this.activities.size() == 1) {
            ActiveSessionHolder.hideBanner(this, false);
            this.bannerLayout = null;
        }

        this.activities.remove(activity);
    }

}
