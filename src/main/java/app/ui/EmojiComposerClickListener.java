/*
 * Toggles the horizontal emoji picker under the comment composer. When the picker's parent is
 * gone, a tap starts a slide-in animation whose listener gets the controller and views, and logs a
 * composer-tap analytics event. Otherwise the tap asks the controller to animate the picker out.
 * Each click is bracketed by a tracing enter and exit.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Listens on emoji button clicked event, responsible for animating the view in and
 * call analytics events.
 */
public final class EmojiComposerClickListener implements View.OnClickListener {
    public final EmojiPickerV1Controller controller;
    public final EmojiPickerV1Views composer;

    public EmojiComposerClickListener(EmojiPickerV1Controller controller, EmojiPickerV1Views composer) {
        this.controller = controller;
        this.composer = composer;
    }

    @Override
    public final void onClick(View v) {
        // The value returned by enter must be passed back to exit at the end of onClick, so both
        // branches fall through to it instead of returning early.
        int native_pointer = PerfTracer.enter(this, -1511818826);

        if (this.composer.emojiPickerParent.getVisibility() == View.GONE) {
            // If picker isn't shown in bottom area, show picker.
            final EmojiPickerV1Controller pickerController = this.controller;
            final EmojiPickerV1Views pickerViews = this.composer;

            // Animate picker from bottom to top.
            Animation animation = AnimationUtils.loadAnimation(
                    pickerViews.emojiPickerParent.getContext(), R.anim.bottom_in);

            Animation.AnimationListener listener = new EmojiPickerAnimationListener(pickerController, pickerViews);
            animation.setAnimationListener(listener);
            // Visibility is not changed in this branch; what happens while the animation runs is
            // left to the listener.
            pickerViews.emojiPickerParent.startAnimation(animation);

            // Analytics events
            ReplyLogger replyLogger = pickerController.replyLogger;
            Media media = pickerController.controller.media;
            String pk = pickerController.userSession.getUserId();
            List<String> emojis = pickerController.emojis;
            Comment comment = pickerController.controller.comment;

            AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.create("instagram_comment_emoji_composer_tap",
                    replyLogger.sessionId);

            eventBuilder
                    .put("pk", pk)
                    .put("m_pk", media.getMediaPk())
                    .putList("emojis", emojis)
                    .put("orientation", "horizontal");

            // Parent comment and author ids are added only when the controller holds a comment. A
            // tap with no comment logs just the user, media, emoji list and orientation.
            if (comment != null) {
                eventBuilder
                        .put("parent_c_pk", comment.getCommentId())
                        .put("parent_ca_pk", comment.getUser().getId());
            }

            eventBuilder.send();
        } else {
            controller.animateOut(this.composer);
        }

        PerfTracer.exit(this, -697320236, native_pointer);
    }
}
