/*
 * Binds the status line under a direct message row: a text view with a leading icon, an optional
 * trailing action icon and a sending indicator. bind caches one binder per row view in a tag,
 * stores the item, host and offset listener, and computes a style code with getStyle. It then
 * redraws at once through updateStatus unless the item's spring is still moving, and hooks that
 * spring to MessageMetadataHolder. unbind destroys the spring and drops the references, so a
 * recycled row keeps nothing from its old message. updateStatus, hasActionIcon and the holder's
 * frame updates all read the same style code.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.Date;

public final class MessageMetadataBinder {
    /**
     * Used as the log tag for the warnings and errors written by getStyle.
     */
    private static final String TAG = "com.dalnera.direct.messagethread.MessageMetadataViewHolder";
    public final TextView statusView;
    public LazyViewStub actionIconStub;

    // Metadata style as computed by getStyle (0-7).
    public int style;
    public boolean isOutgoing;
    /**
     * Degrees set by updateStatus: ±27 for style 2 and 0 otherwise. bind copies this value into
     * the holder as its start rotation.
     */
    public float iconRotation;
    public boolean isRtl;
    public LazyViewStub sendingIndicatorStub;
    /**
     * The pixel shift of the status text that leaves room for the action icon. It is zero when
     * there is no icon and is scaled by (1 - progress) when reported.
     */
    public float textTranslation;
    public DoubleTapListener offsetListener;
    public MessageMetadataHolder animatorHolder;
    public MessageItem messageItem;
    public DirectThreadHost rowContext;

    /**
     * Only bind creates a binder. The status view is given the sidebar width and is translated by
     * that same width, to the right in LTR and to the left in RTL.
     */
    private MessageMetadataBinder(final ViewGroup target) {
        super();
        Context context = target.getContext();
        statusView = (TextView) target.findViewById(R.id.message_status);
        actionIconStub = new LazyViewStub((ViewStub) target.findViewById(R.id.action_icon));
        sendingIndicatorStub = new LazyViewStub((ViewStub) target.findViewById(R.id.sending_indicator_stub));
        isRtl = LayoutDirectionUtils.isRtl(context);
        int width = target.getResources().getDimensionPixelSize(R.dimen.direct_row_message_sidebar_width);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.width = width;
        statusView.setLayoutParams(params);
        statusView.setTranslationX(isRtl ? -width : width);
        // When the sending indicator stub inflates, it is offset according to isRtl.
        sendingIndicatorStub.inflateListener = new SendIndicatorInitializer(this);
        animatorHolder = new MessageMetadataHolder(this);
    }

    /**
     * Returns true exactly for the styles that get a trailing icon in updateStatus, which are 2, 5
     * and 6. Any value outside 0..7 throws.
     */
    public final boolean hasActionIcon() {
        switch(style) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 7:
                return false;
            case 2:
            case 5:
            case 6:
                return true;
            default:
                throw new IllegalStateException("Unknown metadata style: " + style);
        }
    }

    /**
     * Redraws icons, text, colour and click handling from binder.style, so bind must set the style
     * before this runs. The sending indicator is shown only for style 7.
     */
    public static void updateStatus(final MessageMetadataBinder binder) {
        binder.sendingIndicatorStub.setVisibility(binder.style == 7 ? View.VISIBLE : View.GONE);
        // return value is not used here
        MessageMetadataBinder.getStyle(binder.messageItem, binder.isOutgoing);

        Context context = binder.statusView.getContext();
        String secondsMinutes = "";
        // The style decides the status icons, their color and the status text.
        Drawable leadingIcon = null;
        Drawable trailingIcon =  null;
        FailedSendClickListener listener = null;
        // Grey is the default colour, and only style 6 switches it to red.
        int color = ColorResolver.resolveColor(context, R.color.grey_5);
        binder.iconRotation = 0.0f;
        Long timestamp = binder.messageItem.message.getTimestampMicros();
        // The timestamp is in microseconds, so it is divided by 1000 to build a Date.
        String formattedTime = DirectTimeFormatter.FORMAT.format(new Date(timestamp / 1000));
        int state = binder.style;


        switch(state) {
            // Styles 0 and 1 (received and sent) show a direction icon followed by the formatted
            // time.
            case 0: {
                leadingIcon = LayoutDirectionUtils.getDrawable(context, R.drawable.direct_visual_message_received);
                secondsMinutes = formattedTime;
                break;
            }
            case 1: {
                leadingIcon = LayoutDirectionUtils.getDrawable(context, R.drawable.direct_visual_message_sent);
                secondsMinutes = formattedTime;
                break;
            }
            // Sending style: a blank leading icon and a trailing sending icon tilted to -27
            // degrees in LTR or 27 in RTL.
            case 2: {
                secondsMinutes = context.getString(R.string.direct_visual_media_sending);
                leadingIcon = ColorResolver.resolveDrawable(context, R.drawable.blank_send_state);
                trailingIcon = LayoutDirectionUtils.getDrawable(context, R.drawable.direct_visual_message_sending);
                binder.iconRotation = binder.isRtl ? 27.0f : -27.0f;
                break;
            }

            case 3: {
                StoryActionLog actionLog2;
                // The count is shown only when the story info allows it and the message has an
                // action log. With a count of 3, the "opened by" string is formatted with 3;
                // otherwise the generic opened text is used.
                boolean actionLogFlag = binder.messageItem.storyInfo.showActionLog && binder.messageItem.message.getActionLog() != null ? true : false;
                if(actionLogFlag) {
                    actionLog2 = binder.messageItem.message.getActionLog();
                    secondsMinutes = context.getString(R.string.direct_visual_media_opened_by, actionLog2.count);
                }
                else {
                    secondsMinutes = context.getString(R.string.direct_story_action_log_opened);
                }
                leadingIcon = ColorResolver.resolveDrawable(context, R.drawable.direct_visual_message_opened);
                break;
            }
            case 4: {
                StoryActionLog replayLog;
                boolean showReplayCount = binder.messageItem.storyInfo.showActionLog && binder.messageItem.message.getActionLog() != null ? true : false;

                if(showReplayCount) {
                    replayLog = binder.messageItem.message.getActionLog();
                    secondsMinutes = context.getString(R.string.direct_visual_media_replayed_by, replayLog.count);
                }
                else {
                    secondsMinutes = context.getString(R.string.direct_story_action_log_replayed);
                }
                leadingIcon = ColorResolver.resolveDrawable(context, R.drawable.direct_visual_message_replayed);
                break;
            }
            case 5: {
                StoryActionLog actionLog3;
                boolean actionFlag3 = binder.messageItem.storyInfo.showActionLog && binder.messageItem.message.getActionLog() != null ? true : false;
                if(actionFlag3) {
                    actionLog3 = binder.messageItem.message.getActionLog();
                    secondsMinutes = context.getString(R.string.direct_visual_media_screenshot_by, actionLog3.count);
                }
                else {
                    secondsMinutes = context.getString(R.string.direct_story_action_log_screenshot);
                }
                leadingIcon = ColorResolver.resolveDrawable(context, R.drawable.blank_send_state);
                trailingIcon = ColorResolver.resolveDrawable(context, R.drawable.screenshot_icon);
                break;
            }
            // No trailing icon for this style, because the separate sending indicator is shown
            // instead.
            case 7: {
                secondsMinutes = context.getString(R.string.direct_visual_media_sending);
                leadingIcon = ColorResolver.resolveDrawable(context, R.drawable.direct_visual_message_sending);
                break;
            }

            case 6: {
                secondsMinutes = context.getString(R.string.direct_story_action_log_failed);
                leadingIcon = ColorResolver.resolveDrawable(context, R.drawable.blank_send_state);
                trailingIcon = ColorResolver.resolveDrawable(context, R.drawable.direct_visual_media_failed);
                // Only the failed state gives the trailing icon a click listener, which opens the
                // unsend/retry dialog.
                listener = new FailedSendClickListener(binder);
                color = ColorResolver.resolveColor(context, R.color.red_5);
                break;
            }


        }

        Context statusViewContext = binder.statusView.getContext();
        Drawable mutatedDrawable = leadingIcon;
        if(mutatedDrawable != null) {
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // users of the same resource.
            mutatedDrawable.mutate();
            mutatedDrawable.setColorFilter(ColorFilters.create(color));
        }

        // The leading icon is placed on the right in RTL and on the left in LTR, using absolute
        // rather than relative sides.
        if(binder.isRtl) {
            binder.statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, mutatedDrawable, null);
        }
        else {
            binder.statusView.setCompoundDrawablesWithIntrinsicBounds(mutatedDrawable, null, null, null);
        }

        // The icon-text gap is applied only when there is a leading icon.
        binder.statusView.setCompoundDrawablePadding((leadingIcon != null ? statusViewContext.getResources().getDimensionPixelSize(R.dimen.direct_row_message_send_state_icon_text_gap) : 0));

        float rotation = binder.iconRotation;
        if(trailingIcon == null) {
            binder.actionIconStub.setVisibility(View.GONE);
        }

        else {
            ImageView view1 = ((ImageView) binder.actionIconStub.getView());
            trailingIcon.mutate();
            trailingIcon.setColorFilter(ColorFilters.create(color));
            view1.setImageDrawable(trailingIcon);
            view1.setRotation(rotation);
            // The listener is null for every style except 6, which also clears any listener left
            // over from the row's previous message.
            view1.setOnClickListener(listener);
            binder.actionIconStub.setVisibility(View.VISIBLE);
        }

        binder.statusView.setText(secondsMinutes);
        // The opened, replayed and screenshot states of an own disappearing message open its action log.
        if (state >= 3 && state <= 5) {
            final MessageMetadataBinder row = binder;
            binder.statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row.rowContext.openActionLog(row.messageItem.message);
                }
            });
        } else {
            binder.statusView.setOnClickListener(null);
            binder.statusView.setClickable(false);
        }
        binder.statusView.setTextColor(color);

        float textTranslation = 0.0f;
        Context translationContext = binder.statusView.getContext();
        if(binder.hasActionIcon()) {
            Resources resources = translationContext.getResources();
            int iconWidth = resources.getDimensionPixelSize(R.dimen.direct_row_message_action_icon_width);
            int commonPadding = resources.getDimensionPixelSize(R.dimen.direct_row_message_common_padding);
            // The shift is the action icon width minus the common padding, negated in LTR. For
            // example, with an icon of 24 px and padding of 8 px it is 16 in RTL and -16 in LTR.
            textTranslation = (float)(iconWidth - commonPadding);
            if(!LayoutDirectionUtils.isRtl(translationContext)) {
                textTranslation = -textTranslation;
            }
        }

        binder.textTranslation = textTranslation;
        // The offset reported to the listener shrinks with progress: the full translation at 0 and
        // none at 1.
        float lastProgress = (binder.animatorHolder != null ? binder.animatorHolder.lastProgress : 0.0f);
        float offset = binder.textTranslation * (1.0f - lastProgress);
        DoubleTapListener listener2 = binder.offsetListener;
        if(listener2 != null) {
            listener2.onOffsetChanged(offset);
        }
    }

    // The binder is cached as a tag on the row view.
    public static void bind(final ViewGroup target, final MessageItem item, final DirectThreadHost directThreadHost, final boolean isOutgoing, final DoubleTapListener doubleTapListener) {
        // A binder is created once per row view and reused on every rebind. Its style is
        // recomputed each time.
        MessageMetadataBinder binder = (MessageMetadataBinder) target.getTag(R.id.message_metadata_view_holder);
        if(binder == null) {
            binder = new MessageMetadataBinder(target);
            target.setTag(R.id.message_metadata_view_holder, ((Object) binder));
        }

        binder.rowContext = directThreadHost;
        binder.messageItem = item;
        binder.offsetListener = doubleTapListener;
        binder.isOutgoing = isOutgoing;
        binder.style = MessageMetadataBinder.getStyle(item, isOutgoing);
        MessageMetadataHolder messageMetadataHolder = binder.animatorHolder;

        if(messageMetadataHolder != null) {
            // While the spring is still moving, the status is not redrawn here.
            if(!messageMetadataHolder.isAnimating()) {
                MessageMetadataBinder.updateStatus(binder);
            }

            MessageMetadataHolder messageMetadataHolder2 = binder.animatorHolder;
            Spring spring = item.spring;
            // The base is 0 and the target is pushed outward by icon size plus gap plus padding,
            // so translationRange equals targetX. For example, 16+4+8 gives 28 in LTR and -28 in
            // RTL.
            messageMetadataHolder2.baseX = 0.0f;
            messageMetadataHolder2.baseY = 0.0f;

            Context context = messageMetadataHolder2.holder.statusView.getContext();
            Resources mutateableResources = context.getResources();
            int iconSize = mutateableResources.getDimensionPixelSize(R.dimen.direct_row_message_send_state_icon_size);
            int textGap = mutateableResources.getDimensionPixelSize(R.dimen.direct_row_message_send_state_icon_text_gap);
            int commonPadding = mutateableResources.getDimensionPixelSize(R.dimen.direct_row_message_common_padding);

            messageMetadataHolder2.targetX = ((float) ((LayoutDirectionUtils.isRtl(context) ? -1 : 1) * (iconSize + textGap + commonPadding)));
            messageMetadataHolder2.translationRange =  messageMetadataHolder2.targetX  - messageMetadataHolder2.baseX;
            // Rotation follows the iconRotation left by the most recent updateStatus, which is
            // nonzero only for style 2.
            messageMetadataHolder2.rotating = messageMetadataHolder2.holder.iconRotation != 0.0f ? true : false;
            messageMetadataHolder2.startRotation = messageMetadataHolder2.holder.iconRotation;
            messageMetadataHolder2.animator = spring;
            // The stored progress is applied at once; applyProgress returns early if it equals
            // lastProgress.
            MessageMetadataHolder.applyProgress(messageMetadataHolder2, messageMetadataHolder2.progress);
            Spring messageAnimator = messageMetadataHolder2.animator;
            if(messageAnimator == null) {
                return;
            }

            // The listener is removed before it is added, so rebinding with the same spring does
            // not register the frame listener twice.
            messageAnimator.removeListener(messageMetadataHolder2.frameListener);
            messageMetadataHolder2.animator.addListener(messageMetadataHolder2.frameListener);
            // The frame runnable is posted to the main-thread handler after 100 ms.
            HandlerUtil.postDelayed(messageMetadataHolder2.handler, messageMetadataHolder2.frameRunnable, 100, -1987283484);
        }
        else {
            MessageMetadataBinder.updateStatus(binder);
        }
    }

    /**
     * Maps an item to a style code. Received messages always get 0, with an error logged when they
     * are not uploaded. Outgoing messages get 7 or 2 while sending, 1 to 5 once uploaded, and 6
     * when failed or in an unknown state.
     */
    public static int getStyle(final MessageItem item, final boolean isOutgoing) {
        DirectMessage message = item.message;
        MediaUploadStatus uploadStatus = message.uploadStatus;

        if(!isOutgoing) {
            switch (uploadStatus) {
                case UPLOADED: {
                    return 0;
                }
                default: {
                    Logger.logError(MessageMetadataBinder.TAG, String.format("Unexpected Message lifecycle state for message from other: %s",  uploadStatus));
                    break;
                }
            }

            return 0; // default
        }

        switch (uploadStatus) {
            case UNSET:
            case READY_TO_UPLOAD:
            case UPLOADING:
                // Style 7 is chosen when either the "direct_sending_indicator" preference or the
                // sending-indicator flag is on; otherwise style 2.
                if (PixelGuideDelegate.getInstance().prefs.getBoolean("direct_sending_indicator", false) || ExperimentFlags.sendingIndicatorFlag.get()) {
                    return 7;
                }
                return 2;
            case UPLOADED: {
                Spring messageSpring = item.spring;
                // An uploaded message whose spring has not yet reached 1 is still reported as
                // sending.
                if (messageSpring != null && messageSpring.getCurrentValue() < 1.0) {
                    return 2;
                }
                // Only expiring media with a positive action-log count can get 3, 4 or 5. Any
                // other case, including an action type outside those three, falls through to 1.
                boolean isExpiring = MessageType.EXPIRING_MEDIA.equals(message.messageType);
                if (isExpiring) {
                    StoryActionLog actionLog = message.getActionLog();
                    if (actionLog != null && actionLog.count > 0) {
                        switch (actionLog.actionType) {
                            case RAVEN_OPENED: {
                                return 3;
                            }
                            case RAVEN_REPLAYED: {
                                return 4;
                            }
                            case RAVEN_SCREENSHOT: {
                                return 5;
                            }
                        }
                    } else {
                        Logger.logWarning(MessageMetadataBinder.TAG, "actionLogs null or empty");
                    }
                }
                return 1;
            }
            // Both explicit failure states give 6. Unknown states are logged and also end at 6.
            case WILL_NOT_UPLOAD:
            case UPLOAD_FAILED:
                return 6;
            default: {
                Logger.logError(MessageMetadataBinder.TAG, "Invalid message lifecycle state");
                break;
            }
        }
        return 6;
    }

    public static void unbind(final ViewGroup target) {
        // Does nothing for a row that never got a binder.
        MessageMetadataBinder binder = (MessageMetadataBinder) target.getTag(R.id.message_metadata_view_holder);
        if(binder == null) {
            return;
        }

        MessageMetadataHolder messageMetadataHolder = binder.animatorHolder;
        if(messageMetadataHolder != null) {
            Spring messageSpring = messageMetadataHolder.animator;
            if(messageSpring != null) {
                // The spring is destroyed and cleared, and any pending frame runnable is cancelled
                // along with it.
                messageSpring.destroy();
                messageMetadataHolder.animator = null;
                HandlerUtil.removeCallbacks(messageMetadataHolder.handler, messageMetadataHolder.frameRunnable, -197320369);
            }
        }


        MessageItem item = binder.messageItem;
         if(item != null) {
             // The item's spring is cleared as well, so a later bind of the same item starts
             // without one.
             item.spring = null;
             binder.messageItem = null;
         }


        binder.rowContext = null;
        binder.offsetListener = null;
    }
}
