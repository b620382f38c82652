/*
 * Drives the heart animation on a message view and keeps all of its state in view tags: an
 * animation state, a listener, and the server id and client context of the message the heart
 * currently belongs to. animateHeart creates and caches the state and listener on first use,
 * records the message and starts the animation. resetHeart collapses the heart only when the view
 * now shows a different message than the one recorded.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class MessageLikeBinder {
    public static void animateHeart(final View target, final DirectMessage message, boolean canMessageReact, final boolean isReshareAsStory) {
        if(target == null) {
            return;
        }

        // Both tags are created once per view and reused on later calls, so a recycled view keeps
        // its animation objects.
        HeartAnimationState heartAnimationState = target.getTag(R.id.direct_heart_animator) == null ? null : ((HeartAnimationState) target.getTag(R.id.direct_heart_animator));
        HeartAnimatorCallback heartAnimationListener = (HeartAnimatorCallback) target.getTag(R.id.direct_heart_animation_listener);
        if(heartAnimationState == null) {
            heartAnimationState = new HeartAnimationState();
            target.setTag(R.id.direct_heart_animator, heartAnimationState);
        }

        if(heartAnimationListener == null) {
            heartAnimationListener = new HeartAnimationListener(target);
            target.setTag(R.id.direct_heart_animation_listener, heartAnimationListener);
        }

        // The state receives only a weak reference. The strong reference to the listener stays in
        // the view tag set just above.
        heartAnimationState.setListener(new WeakReference(heartAnimationListener));
        MessageLikeBinder.setAttachedMessageTags(target, message);
        // The third argument is always false when called from here.
        heartAnimationState.animate(canMessageReact, isReshareAsStory, false);
    }

    public static void resetHeart(final View target, final DirectMessage message) {
        // Nothing happens if the view never animated, or if it is still attached to this same
        // message, so rebinding the same message leaves its heart as it was.
        if(target != null && target.getTag(R.id.direct_heart_animator) != null && !MessageLikeBinder.isAttachedToMessage(target, message)) {
            ((HeartAnimationState) target.getTag(R.id.direct_heart_animator)).setListener(null);
            // The listener is detached first, and then the heart is hidden by zero scale and zero
            // alpha. The recorded message tags are cleared as well.
            target.setScaleX(0f);
            target.setScaleY(0f);
            target.setAlpha(0f);
            MessageLikeBinder.setAttachedMessageTags(target, null);
        }
    }

    private static void setAttachedMessageTags(final View target, final DirectMessage nullableMessage) {
        if(nullableMessage == null) {
            target.setTag(R.id.direct_heart_attached_message_id, null);
            target.setTag(R.id.direct_heart_attached_message_client_context, null);
            return;
        }

        // An empty id is skipped, and the earlier tag is left in place. A message with only a
        // client context therefore keeps any previously stored server id.
        if(!TextUtils.isEmpty(nullableMessage.serverId)) {
            target.setTag(R.id.direct_heart_attached_message_id, nullableMessage.serverId);
        }

        if(!TextUtils.isEmpty(nullableMessage.clientContext)) {
            target.setTag(R.id.direct_heart_attached_message_client_context, nullableMessage.clientContext);
        }
    }

    private static boolean isAttachedToMessage(final View target, final DirectMessage message) {
        // Because && binds tighter than ||, the view is attached when either a non-empty server id
        // matches the stored one or a non-empty client context matches. For example, a message
        // with an empty serverId but a matching clientContext counts as attached.
        return !TextUtils.isEmpty(message.serverId) && target.getTag(R.id.direct_heart_attached_message_id) != null && target.getTag(R.id.direct_heart_attached_message_id).equals(message.serverId) || (!TextUtils.isEmpty(message.clientContext)) && target.getTag(R.id.direct_heart_attached_message_client_context) != null && target.getTag(R.id.direct_heart_attached_message_client_context).equals(message.clientContext);
    }
}
