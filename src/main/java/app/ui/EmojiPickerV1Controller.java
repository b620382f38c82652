/*
 * Fills and animates the first emoji picker for the comment composer. Three global experiment
 * flags, read once in the constructor, decide whether the out animation runs, whether emojis
 * respond to long press and how many emojis are shown. populateEmojis keeps the candidates the
 * device can render, up to that limit, and wires each shown emoji to click and long-click
 * listeners that receive this controller.
 */
package app.ui;

import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.dalnera.comments.controller.CommentComposerController;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controls the display and behavior of the version 1 emoji picker.
 */
public final class EmojiPickerV1Controller {
    /**
     * The default candidate list of eight emoji strings.
     */
    public static final List<String> EMOJIS =
            Arrays.asList("\u2764", "\ud83d\ude4c", "\ud83d\udd25", "\ud83d\udc4f",
                    "\ud83d\ude22", "\ud83d\ude0d", "\ud83d\ude2e", "\ud83d\ude02");

    public final boolean skipAnimations;
    private final boolean longPressEnabled;
    private final int maxEmojis;
    public final List<String> emojis;
    public final CommentComposerController controller;
    public final CommentComposerCallbacks callbacks;
    public final ReplyLogger replyLogger;
    public final UserSession userSession;
    public boolean alwaysExpanded;

    public EmojiPickerV1Controller(CommentComposerController controller,
                                   CommentComposerCallbacks callbacks,
                                   ReplyLogger replyLogger,
                                   UserSession userSession) {
        this.controller = controller;
        this.callbacks = callbacks;
        this.replyLogger = replyLogger;
        this.userSession = userSession;
        // The flag values are read once here, so a later change to the flags has no effect on this
        // instance.
        this.skipAnimations = ExperimentFlags.ANIMATE_OUT.getGlobal().booleanValue();
        this.longPressEnabled = ExperimentFlags.LONG_PRESS.getGlobal().booleanValue();
        this.maxEmojis = ExperimentFlags.MAX_EMOJIS.getGlobal().intValue();
        this.emojis = new ArrayList<>();
    }

    public final void animateOut(EmojiPickerV1Views views) {
        // The bottom-out animation runs only while this flag is false; EmojiPickerHideListener is
        // attached to react when it ends.
        if (!this.skipAnimations) {
            Animation animOut = AnimationUtils.loadAnimation(views.emojiPickerParent.getContext(), R.anim.bottom_out);
            animOut.setAnimationListener(new EmojiPickerHideListener(this, views));
            views.emojiPickerParent.startAnimation(animOut);
        }
    }

    public static ScaleAnimation createScaleAnimation(int durationMs) {
        // Scales from 0 to 1 on both axes about the view's own centre (0.5, 0.5 relative to self).
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(durationMs);
        return anim;
    }

    public final void populateEmojis(EmojiPickerV1Views views, List<String> emojiList) {
        this.emojis.clear();
        for (String emoji : emojiList) {
            // GlyphSupport is asked whether a default Paint can draw the emoji, so strings without
            // a glyph are skipped instead of shown as placeholders.
            if (GlyphSupport.hasGlyph(new Paint(), emoji)) {
                this.emojis.add(emoji);
            }
            // The limit is checked after each candidate; with a limit of 5 and an 8-item list in
            // which the second cannot be drawn, the first, third, fourth, fifth and sixth are
            // kept.
            if (this.emojis.size() >= this.maxEmojis) {
                break;
            }
        }
        // The number of child views in the container also caps how many emojis can appear;
        // children without an emoji are set to GONE.
        for (int i = 0; i < views.emojiContainer.getChildCount(); i++) {
            TextView child = (TextView) views.emojiContainer.getChildAt(i);
            if (i < this.emojis.size()) {
                child.setText(this.emojis.get(i));
                child.setOnClickListener(new EmojiClickListener(this, child));
                // Long-click listeners are attached only when the long-press flag was on at
                // construction.
                if (this.longPressEnabled) {
                    child.setOnLongClickListener(new EmojiLongClickListener(this, child, views));
                }
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

}
