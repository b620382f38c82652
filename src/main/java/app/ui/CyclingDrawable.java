/*
 * Shows one of several frame drawables at a time, and advance() steps to the next one, wrapping
 * back to the first after the last. It reports the current frame's size, opacity and animation
 * state as its own, gives every frame the same bounds, and recenters itself when the next frame
 * has a different size. Animation callbacks registered here are kept in a set and moved onto
 * whichever frame becomes current. Over the frame it draws a hint label and a pin overlay, and
 * with autoCycle set, draw schedules advance a second ahead.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CyclingDrawable extends Drawable implements AnimatedStickerDrawable, Drawable.Callback {
    /**
     * setFrame removes these from the outgoing frame and adds each one to the incoming frame, so
     * listeners follow the frame being shown. The copy-on-write set ignores duplicates and lets
     * setFrame iterate over a snapshot.
     */
    public final CopyOnWriteArraySet callbacks = new CopyOnWriteArraySet<>();
    /**
     * advance wraps this index, so with three frames it runs 0, 1, 2, 0.
     */
    public int currentIndex = 0;
    private final Context context;
    public final List frames;
    public HintBase hint;
    public FadingLabelDrawable label;
    public final RegionHintOverlay pinOverlay;
    public boolean suppressed;
    // Turns to the next frame on its own, a frame a second (the selfie sticker's styles in the tray).
    public boolean autoCycle;
    private final Runnable autoAdvance = this::advance;
    /**
     * Uptime in milliseconds of the next scheduled advance. draw re-arms the timer only after this
     * time has passed.
     */
    private long autoAdvanceAt;

    public final Drawable currentFrame() {
        return (Drawable) this.frames.get(this.currentIndex);
    }

    /**
     * Builds one drawable per sticker frame, in order. GIF stickers go through GifDrawableFactory,
     * and any other type gets a StaticFrameDrawable.
     */
    public static CyclingDrawable create(Context context, UserSession userSession, QuestionSticker tumblrFile) {
        List arrayList = new ArrayList();
        List list = tumblrFile.frames;
        for (int i = 0; i < list.size(); i++) {
            StickerFrame stickerFrame = (StickerFrame) list.get(i);
            Drawable staticFrameDrawable;
            if (tumblrFile.type == StickerType.GIF) {
                Context context2 = context;
                staticFrameDrawable = GifDrawableFactory.createDrawable(context2, userSession, stickerFrame);
            } else {
                staticFrameDrawable = new StaticFrameDrawable(context, stickerFrame);
            }
            arrayList.add(staticFrameDrawable);
        }
        return new CyclingDrawable(context, arrayList);
    }

    public final List framesOf(Class cls) {
        List arrayList = new ArrayList();
        for (Drawable drawable : (List<Drawable>) this.frames) {
            if (cls.isInstance(drawable)) {
                arrayList.add(cls.cast(drawable));
            }
        }
        return arrayList;
    }

    public final boolean hasFrameOf(Class cls) {
        for (Drawable drawable : (List<Drawable>) this.frames) {
            if (cls.isInstance(drawable)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach this drawable. It
     * must hold at least one drawable, because updateActiveFrame calls currentFrame(), which reads
     * index 0.
     */
    public CyclingDrawable(Context context, List list) {
        this.context = context;
        this.frames = new ArrayList();
        this.frames.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            ((Drawable) list.get(i)).setCallback(this);
        }
        Resources resources = context.getResources();
        this.pinOverlay = new RegionHintOverlay(resources, this, new PinTooltipConfig(resources.getString(R.string.hold_down_to_pin), PinPosition.ABOVE_DRAWABLE, new PinListener(this)));
        // frames is filled before this call because updateHint asks TapHintState.shouldShow, which
        // reads the frame count.
        setHint(new TapHintState(this));
        // Passing null only activates the first frame, since there is no earlier frame to switch
        // off.
        updateActiveFrame(null);
    }

    public final void setPinVisible(boolean z) {
        this.pinOverlay.setShown(z);
    }

    public final void advance() {
        Drawable currentFrame = currentFrame();
        setFrame(this.currentIndex + 1);
        // The frames are compared by identity, so with one frame, or when the next slot holds the
        // same drawable, nothing is switched off and back on.
        if (currentFrame != currentFrame()) {
            updateActiveFrame(currentFrame);
        }
    }

    private void updateActiveFrame(Drawable drawable) {
        if (drawable instanceof Activatable) {
            ((Activatable) drawable).setActive(false);
        }
        drawable = currentFrame();
        if (drawable instanceof Activatable) {
            ((Activatable) drawable).setActive(true);
        }
    }

    public final void setFrame(int i) {
        // The old size is read before the index changes, because the intrinsic size getters report
        // whichever frame is current.
        int intrinsicWidth = getIntrinsicWidth();
        int intrinsicHeight = getIntrinsicHeight();
        Drawable currentFrame = currentFrame();
        if (currentFrame instanceof AnimatedStickerDrawable) {
            ((AnimatedStickerDrawable) currentFrame).clearCallbacks();
        }
        this.currentIndex = i;
        // Wraps the index back into range, so setting 3 on three frames gives 0.
        this.currentIndex %= this.frames.size();
        i = getIntrinsicWidth();
        int intrinsicHeight2 = getIntrinsicHeight();
        Rect bounds = getBounds();
        // Centers the new frame on the old one. An old size of 200x100 and a new one of 100x100 at
        // left 0 give a left edge of 0 + round(100 / 2) = 50 and a right edge of 150, and
        // setBounds passes these bounds on to every frame.
        int round = bounds.left + Math.round(((float) (intrinsicWidth - i)) / 2.0f);
        int round2 = bounds.top + Math.round(((float) (intrinsicHeight - intrinsicHeight2)) / 2.0f);
        setBounds(round, round2, round + i, round2 + intrinsicHeight2);
        currentFrame = currentFrame();
        if (currentFrame instanceof AnimatedStickerDrawable) {
            AnimatedStickerDrawable animatedStickerDrawable = (AnimatedStickerDrawable) currentFrame;
            for (DrawableAnimationCallback callback : (CopyOnWriteArraySet<DrawableAnimationCallback>) this.callbacks) {
                animatedStickerDrawable.addCallback(callback);
            }
        }
        updateHint();
        invalidateSelf();
    }

    /**
     * Builds a fresh label placed above the drawable for the new hint and sets its text before
     * updateHint decides whether to show it.
     */
    public final void setHint(HintBase hintBase) {
        this.hint = hintBase;
        this.label = new FadingLabelDrawable(this.context, this);
        this.label.setCallback(this);
        FadingLabelDrawable fadingLabelDrawable = this.label;
        fadingLabelDrawable.placement = HintPlacement.ABOVE;
        fadingLabelDrawable.invalidateSelf();
        this.label.setText(hintBase.getHintResId());
        updateHint();
    }

    public final void updateHint() {
        // When the hint should show, the label's startTime is set to now. dismiss then marks the
        // hint as shown, so for TapHintState the label appears only once.
        if (this.hint.shouldShow()) {
            this.label.setText(this.hint.getHintResId());
            FadingLabelDrawable fadingLabelDrawable = this.label;
            fadingLabelDrawable.startTime = System.currentTimeMillis();
            fadingLabelDrawable.invalidateSelf();
            this.hint.dismiss();
        } else {
            this.label.restart();
        }
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Layers are drawn bottom to top: pin scrim, frame, hint label (skipped while the pin
        // overlay is visible), then pin label.
        this.pinOverlay.drawScrim(canvas);
        currentFrame().draw(canvas);
        if (!this.pinOverlay.visible) {
            this.label.draw(canvas);
        }
        this.pinOverlay.drawLabel(canvas);
        long now = android.os.SystemClock.uptimeMillis();
        // The timer is re-armed only after the deadline has passed, so frequent redraws cannot
        // push it back. A draw at 5000 ms schedules advance for 6000, a draw at 5500 changes
        // nothing, and the redraw after advancing at 6000 schedules 7000.
        if (this.autoCycle && this.autoAdvanceAt <= now) {
            this.autoAdvanceAt = now + 1000;
            unscheduleSelf(this.autoAdvance);
            scheduleSelf(this.autoAdvance, this.autoAdvanceAt);
        }
    }

    @Override
    public final boolean isAnimating() {
        Drawable currentFrame = currentFrame();
        if (currentFrame instanceof AnimatedStickerDrawable) {
            return ((AnimatedStickerDrawable) currentFrame).isAnimating();
        }
        return false;
    }

    @Override
    public final void addCallback(DrawableAnimationCallback callback) {
        this.callbacks.add(callback);
        Drawable currentFrame = currentFrame();
        if (currentFrame instanceof AnimatedStickerDrawable) {
            ((AnimatedStickerDrawable) currentFrame).addCallback(callback);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return currentFrame().getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return currentFrame().getIntrinsicWidth();
    }

    @Override
    public final int getOpacity() {
        return currentFrame().getOpacity();
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Only the hint label and the frame being shown trigger a redraw, and invalidations from
        // hidden frames are ignored.
        if (drawable == this.label || this.frames.indexOf(drawable) == this.currentIndex) {
            invalidateSelf();
        }
    }

    @Override
    public final void removeCallback(DrawableAnimationCallback callback) {
        this.callbacks.remove(callback);
        Drawable currentFrame = currentFrame();
        if (currentFrame instanceof AnimatedStickerDrawable) {
            ((AnimatedStickerDrawable) currentFrame).removeCallback(callback);
        }
    }

    /**
     * Alpha and color filter go only to the frame shown now, and frames switched to later keep
     * their own settings.
     */
    @Override
    public final void setAlpha(int i) {
        currentFrame().setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        currentFrame().setColorFilter(colorFilter);
    }

    @Override
    public final void clearCallbacks() {
        this.callbacks.clear();
        Drawable currentFrame = currentFrame();
        if (currentFrame instanceof AnimatedStickerDrawable) {
            ((AnimatedStickerDrawable) currentFrame).clearCallbacks();
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // Every frame shares these bounds, so switching frames needs only setFrame's recentering.
        for (Drawable drawable : (List<Drawable>) this.frames) {
            drawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    }

    public CyclingDrawable(Context context, Drawable... drawableArr) {
        this(context, Arrays.asList(drawableArr));
    }
}
