/*
 * Static helpers over Android views and display metrics, in families that mostly delegate to one
 * core method each. Unit conversion goes through TypedValue.applyDimension, on-screen bounds
 * through getViewRect, margins through margins() and sizes through params(). Setters that change
 * layout params follow with requestLayout so the new value is measured on the next pass. Padding
 * setters read the view's current padding and replace one or two sides, keeping the rest.
 * Deferred-run helpers register a listener that, when they wait, removes itself before running the
 * task, so each task runs once.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

// View and display helpers: dp conversion, screen size, padding, margins, sizes, bounds and the soft keyboard.
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setTopPadding(View view, int top) {
        PaddingUtil.setTopPadding(view, top);
    }

    /**
     * COMPLEX_UNIT_SP scales by density and by the user's font scale, so text sizes follow that
     * setting: 14 sp at density 2 and font scale 1.1 gives 30.8 px.
     */
    public static float scaledSize(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * For dp the factor is metrics.density: 16 dp at density 2.75 gives 44.0 px, left unrounded.
     */
    public static float dpToPx(DisplayMetrics metrics, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static float dpToPx(DisplayMetrics metrics, int dp) {
        return dpToPx(metrics, (float) dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    /**
     * Rounds to the nearest whole pixel: 10 dp at density 1.5 gives 15, and 3 dp at density 1.5
     * gives 4.5, which rounds to 5.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dpToPx(context, (float) dp));
    }

    /**
     * The aliases from here through getDimen all return the unrounded float of dpToPx, except
     * dipToPixelSize, which goes through the rounding int overload.
     */
    public static float dpToPxFloat(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dpToPxWithMetrics(DisplayMetrics metrics, int dp) {
        return dpToPx(metrics, (float) dp);
    }

    public static float dpToPixels(DisplayMetrics metrics, int dp) {
        return dpToPx(metrics, (float) dp);
    }

    public static float dipToPx(DisplayMetrics metrics, int dp) {
        return dpToPx(metrics, (float) dp);
    }

    public static float dipToPixels(DisplayMetrics metrics, float dp) {
        return dpToPx(metrics, dp);
    }

    public static float dipToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPixelSize(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static float convertDpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static float scaleDp(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static float getDimen(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    /**
     * A null dp gives 0 px; otherwise the unboxed value is converted as a float.
     */
    public static float toPixels(Context context, Integer dp) {
        return dp == null ? 0.0f : dpToPx(context, (float) dp.intValue());
    }

    public static float density(DisplayMetrics metrics) {
        return metrics.density;
    }

    public static float getDensity(DisplayMetrics metrics) {
        return metrics.density;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Width and height in pixels, as the resources' display metrics report them at the time of the
     * call.
     */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * A zero height gives 1.0 instead of a division by zero; 1080x1920 gives 0.5625.
     */
    public static float aspectRatio(Point size) {
        return size.y == 0 ? 1.0f : ((float) size.x) / ((float) size.y);
    }

    /**
     * Width over height, with the same zero-height guard as aspectRatio.
     */
    public static float getRatio(DisplayMetrics metrics) {
        return metrics.heightPixels == 0 ? 1.0f : ((float) metrics.widthPixels) / ((float) metrics.heightPixels);
    }

    public static float getScreenAspectRatio(Context context) {
        return getRatio(getDisplayMetrics(context));
    }

    /**
     * Floors the ratio at 9:16 (0.5625): a 0.5 screen such as 1080x2160 still gets 0.5625, while a
     * 0.75 screen keeps 0.75.
     */
    public static float getTrayItemAspectRatio(float screenAspectRatio) {
        return Math.max(screenAspectRatio, 9.0f / 16.0f);
    }

    /**
     * Integer division drops the remainder: 1080 gives 360, and 1000 gives 333, so three cells
     * leave 1 px uncovered.
     */
    public static int getCellSize(int width) {
        return width / 3;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * Falls back to the metrics height when no window manager is returned; otherwise it reads the
     * default display's size.
     */
    public static int getWindowHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return getScreenHeight(context);
        }
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.y;
    }

    /**
     * frame.top is where the window's visible area begins, in screen pixels, such as just below a
     * status bar.
     */
    public static int getTopInset(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * android.R.id.content is the frame that holds the activity's content view.
     */
    public static ViewGroup getContainer(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    // The width a sticker's label may take (ContextualStickerBuilder's text drawable): the screen's.
    public static int getDefaultHeight(Context context) {
        return getScreenWidth(context);
    }

    /**
     * 80% of the screen width, rounded: 1080 px gives 864.
     */
    public static int getMaxTextWidth(Context context) {
        return Math.round(getScreenWidth(context) * 0.8f);
    }

    /**
     * A fixed 64 dp rounded to whole pixels, which is 176 px at density 2.75.
     */
    public static int getPreviewStripHeight(Context context) {
        return dpToPx(context, 64);
    }

    /**
     * getBounds through getScreenRect all return the same on-screen rectangle as getViewRect.
     */
    public static RectF getBounds(View view) {
        return getViewRect(view);
    }

    public static RectF getRect(View view) {
        return getViewRect(view);
    }

    public static RectF getRectF(View view) {
        return getViewRect(view);
    }

    public static RectF getViewBounds(View view) {
        return getViewRect(view);
    }

    public static RectF getScreenRect(View view) {
        return getViewRect(view);
    }

    /**
     * Allocates a new RectF on each call; the two-argument form fills a caller's RectF instead, so
     * one can be reused.
     */
    public static RectF getViewRect(View view) {
        RectF rect = new RectF();
        getViewRect(view, rect);
        return rect;
    }

    /**
     * Screen coordinates of the top-left corner, plus the current width and height. A view at (40,
     * 300) sized 200x100 gives 40,300 to 240,400. Before layout, width and height are 0, so the
     * rect is a point.
     */
    public static void getViewRect(View view, RectF rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Same shape as getViewRect but relative to the window, which differs from screen coordinates
     * when the window does not start at the screen's origin, as with a dialog.
     */
    public static void getBoundsInWindow(View view, RectF rect) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * The centre of the on-screen rect: the 40,300 to 240,400 view gives (140, 350).
     */
    public static PointF getTouchPoint(View view) {
        RectF rect = getViewRect(view);
        return new PointF(rect.centerX(), rect.centerY());
    }

    /**
     * Leading and trailing whitespace is removed, so "  hi " gives "hi" and whitespace-only text
     * trims to length 0.
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * Resolves against the context's theme; this two-argument Resources.getColor needs API 23.
     */
    public static int resolveColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    public static String getTrimmedText(TextView textView) {
        return getText(textView);
    }

    public static RectF getBoundsOnScreen(View view) {
        return getViewRect(view);
    }

    /**
     * requestLayout schedules a new measure and layout pass, and invalidate schedules a redraw, so
     * changes to both size and look take effect.
     */
    public static void refreshLayout(View view) {
        view.requestLayout();
        view.invalidate();
    }

    /**
     * hideIfPresent, hide and setGone behave the same: a null view is skipped, and any other
     * becomes GONE, which also frees its layout space.
     */
    public static void hideIfPresent(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisible(View view, int visibility) {
        setVisibility(view, visibility);
    }

    /**
     * Unlike the hide helpers, there is no null check here, so a null view throws
     * NullPointerException.
     */
    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Sets VISIBLE only when the view is INVISIBLE or GONE, so a view that is already visible is
     * left untouched.
     */
    public static void ensureAttached(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setWillNotDraw(false) lets a ViewGroup's own onDraw run, which ViewGroups skip by default.
     */
    public static void prepareView(View view) {
        view.setWillNotDraw(false);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Focus is requested first because the input method attaches to the focused view.
     * SHOW_IMPLICIT makes the request unforced, so the input method may ignore it.
     */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(View view) {
        showKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    // A field that loses focus also takes the keyboard away.
    public static void clearFocus(View view) {
        view.clearFocus();
        hideKeyboard(view);
    }

    /**
     * Works from any view in the window because it passes the window token rather than the view
     * itself.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Runs at once when either side is already nonzero. Otherwise it waits for the next global
     * layout, removing the listener first so the task runs once. A view laid out at 0x0 still runs
     * the task on that first layout.
     */
    public static void runAfterLayout(final View view, final Runnable runnable) {
        if (view.getWidth() > 0 || view.getHeight() > 0) {
            runnable.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    public static void runWhenLaidOut(View view, Runnable runnable) {
        runAfterLayout(view, runnable);
    }

    /**
     * Returning false leaves the event unconsumed, so the view's own touch and click handling
     * still runs afterwards. The task runs on every touch event, moves included.
     */
    public static void setOnTouchListener(final View view, final Runnable onTouch) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                onTouch.run();
                return false;
            }
        });
    }

    /**
     * Start is the left side in LTR layouts and the right in RTL, sized to the drawable's
     * intrinsic bounds; the nulls clear any top, end and bottom drawables.
     */
    public static void setCompoundDrawableStart(TextView textView, Drawable drawable) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Same as setPaddingLeft, but typed for a TextView.
     */
    public static void adjustPadding(TextView textView, int left) {
        textView.setPadding(left, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
    }

    public static void setPaddingLeft(View view, int left) {
        view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setLeftPadding(View view, int left) {
        setPaddingLeft(view, left);
    }

    public static void setPaddingRight(View view, int right) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
    }

    /**
     * Sets right and bottom to the spacing and keeps left and top: padding (8,8,8,8) with 4
     * becomes (8,8,4,4).
     */
    public static void setSpacing(View view, int spacing) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), spacing, spacing);
    }

    public static void setPaddingTop(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static void setRowSpacing(View view, int spacing) {
        setPaddingBottom(view, spacing);
    }

    public static void setBottomPadding(View view, int bottom) {
        setPaddingBottom(view, bottom);
    }

    /**
     * Relative padding: start maps to left in LTR layouts and to right in RTL ones.
     */
    public static void setPaddingStart(View view, int start) {
        view.setPaddingRelative(start, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, int end) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), end, view.getPaddingBottom());
    }

    public static void setStartPadding(View view, int start) {
        setPaddingStart(view, start);
    }

    public static void setEndPadding(View view, int end) {
        setPaddingEnd(view, end);
    }

    /**
     * Acts only when the layout direction is LTR; an RTL view is left unchanged.
     */
    public static void setPaddingLtr(View view, int left) {
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            setPaddingLeft(view, left);
        }
    }

    /**
     * Mirror of setPaddingLtr: only RTL views get their right padding set.
     */
    public static void setPaddingRtl(View view, int right) {
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            setPaddingRight(view, right);
        }
    }

    /**
     * Top and bottom get the same value, while left and right stay as they were.
     */
    public static void setVerticalPadding(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
    }

    /**
     * Returns the view's own MarginLayoutParams, so edits apply in place. Params of another type
     * are copied into new MarginLayoutParams, keeping only width and height, and set on the view.
     * A view with no params gets WRAP_CONTENT on both axes. Either way, later calls find margin
     * params already present.
     */
    private static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) params;
        }
        ViewGroup.MarginLayoutParams marginParams = params == null
                ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.MarginLayoutParams(params);
        view.setLayoutParams(marginParams);
        return marginParams;
    }

    /**
     * Changing a field of the params object does not schedule a layout by itself, so requestLayout
     * follows.
     */
    public static void setTopMargin(View view, int margin) {
        margins(view).topMargin = margin;
        view.requestLayout();
    }

    public static void setMarginTop(View view, int margin) {
        setTopMargin(view, margin);
    }

    public static void setBottomMargin(View view, int margin) {
        margins(view).bottomMargin = margin;
        view.requestLayout();
    }

    public static void setBottomSpacing(View view, int margin) {
        setBottomMargin(view, margin);
    }

    // A view takes another's padding, as a row that stands in for it.
    public static void bindViews(View view, View source) {
        // Relative padding, so start and end follow each view's own layout direction.
        view.setPaddingRelative(source.getPaddingStart(), source.getPaddingTop(), source.getPaddingEnd(), source.getPaddingBottom());
    }

    // A view takes another's side margins, as a row that stands in for it.
    public static void applyLayout(View view, View source) {
        // margins(source) installs margin params on the source if it had none, which replaces the
        // source's layout params; such a source reads 0 for both sides.
        setMarginStart(view, margins(source).getMarginStart());
        setMarginEnd(view, margins(source).getMarginEnd());
    }

    public static void setMarginStart(View view, int margin) {
        margins(view).setMarginStart(margin);
        view.requestLayout();
    }

    public static void setMarginEnd(View view, int margin) {
        margins(view).setMarginEnd(margin);
        view.requestLayout();
    }

    /**
     * The offset is applied as a bottom margin, not as a translation.
     */
    public static void setViewOffset(View view, int bottomOffset) {
        setBottomMargin(view, bottomOffset);
    }

    /**
     * Unlike margins(), an existing params object of any type is kept as is; only a missing one is
     * replaced, with WRAP_CONTENT on both axes.
     */
    private static ViewGroup.LayoutParams params(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        return params;
    }

    /**
     * Width and height take pixels, or the MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = params(view);
        params.width = width;
        params.height = height;
        view.requestLayout();
    }

    /**
     * setSize with one value, setSquareSize and setViewSize all make a square by setting width and
     * height to the same value.
     */
    public static void setSize(View view, int size) {
        setSize(view, size, size);
    }

    public static void setSquareSize(View view, int size) {
        setSize(view, size, size);
    }

    public static void setViewSize(View view, int size) {
        setSize(view, size, size);
    }

    public static void setWidth(View view, int width) {
        params(view).width = width;
        view.requestLayout();
    }

    public static void setHeight(View view, int height) {
        params(view).height = height;
        view.requestLayout();
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    /**
     * Runs on the view's next layout pass only, then unregisters. Unlike runAfterLayout, it never
     * runs at once, even for a view that is already laid out.
     */
    public static void runOnLayout(final View view, final Runnable runnable) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                runnable.run();
            }
        });
    }

    /**
     * Runs once just before the next draw, after layout, so sizes are known; returning true lets
     * that frame draw.
     */
    public static void runOnPreDraw(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                runnable.run();
                return true;
            }
        });
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
