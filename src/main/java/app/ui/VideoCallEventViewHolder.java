/*
 * Renders a video call event message as text, sometimes with a tap-to-join link. bind takes one of
 * two paths. With no description, it logs an analytics event and builds text from the thread
 * preview through buildDescription. Otherwise it styles the description with entity spans and,
 * when shouldShowJoinLink holds, expands a template around it with a JoinCallSpan on the part
 * after the description. shouldShowJoinLink needs an ungrouped row, allowed thread access, a
 * message not sent by the current user, a VIDEO_CALL_STARTED event and a participant matching the
 * row's caller.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.List;

public final class VideoCallEventViewHolder extends MessageContentBase {
    public final TextView textView;
    public final UserSession userSession;

    public VideoCallEventViewHolder(View textView, DirectThreadHost directThreadHost, UserSession userSession) {
        super(textView, directThreadHost);
        this.userSession = userSession;
        this.textView = (TextView) textView;
    }

    /**
     * Returns the given string unchanged when no join link applies. Otherwise it builds a sentence
     * naming the sender and passes the tap-to-join phrase, that sentence and a JoinCallSpan
     * colored from the theme attribute directPaletteColor5 to LinkifyHelper.
     */
    public static CharSequence buildDescription(VideoCallEventViewHolder videoCallEventViewHolder, String string, ItemContext itemContext, DirectMessage directMessage, Resources resources) {
        VideoCallEvent videoCallEvent = (VideoCallEvent) directMessage.content;
        Context context = videoCallEventViewHolder.textView.getContext();
        if (!shouldShowJoinLink(videoCallEventViewHolder, videoCallEvent, directMessage, itemContext)) {
            return string;
        }
        if (directMessage.getSender() == null) {
            // When a join link applies but there is no sender, the result is an empty string, not
            // the preview.
            return "";
        }
        String tapToJoin = resources.getString(R.string.direct_video_call_tap_to_join);
        String startedText = resources.getString(R.string.direct_video_call_user_started_tap_to_join, directMessage.getSender().getUsername(), tapToJoin);
        SpannableStringBuilder linkify = LinkifyHelper.linkify(tapToJoin, new SpannableStringBuilder(startedText), new JoinCallSpan(videoCallEventViewHolder, ColorUtil.getColor(context, ThemeUtil.getAttributeResourceId(context, R.attr.directPaletteColor5)), directMessage));
        // LinkMovementMethod lets link spans in the text receive taps, and the transparent
        // highlight stops a colored box from showing while one is pressed.
        videoCallEventViewHolder.textView.setHighlightColor(Color.TRANSPARENT);
        videoCallEventViewHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
        return linkify;
    }

    @Override
    public final void bind(RowModel rowModel) {
        MessageItem messageItem = (MessageItem) rowModel;
        DirectMessage directMessage = messageItem.message;
        // TextUtils.isEmpty treats both a null and an empty description as missing.
        if (TextUtils.isEmpty(((VideoCallEvent) directMessage.content).description)) {
            String threadId = messageItem.rowContext.threadId;
            String messageId = directMessage.itemId;
            AnalyticsEvent.create("video_call_event_with_no_description", null).put("thread_id", threadId).put("message_id", messageId).log();
            ItemContext itemContext = messageItem.rowContext;
            Resources resources = this.textView.getResources();
            String preview = MessageTextFormatter.getMessagePreview(itemContext.thread.isGroup(), this.userSession.getUser(), directMessage, resources);
            this.textView.setText(buildDescription(this, preview, itemContext, directMessage, resources));
            return;
        }
        ItemContext itemContext2 = messageItem.rowContext;
        VideoCallEvent videoCallEvent = (VideoCallEvent) directMessage.content;
        Context context = this.textView.getContext();
        int i = 0;
        String description = videoCallEvent.description;
        List list = ((VideoCallEvent) directMessage.content).entities;
        if (!shouldShowJoinLink(this, videoCallEvent, directMessage, itemContext2)) {
            // Without a join link, PlainTextRenderer handles the description and its entities.
            PlainTextRenderer.render(context, description, list, this.textView);
            return;
        }
        SpannableString spannableString = new SpannableString(description);
        int size = list.size();
        while (i < size) {
            TextEntity textEntity = (TextEntity) list.get(i);
            if (textEntity.bold) {
                // Entity start and end are offsets into the description, so each span must fall
                // within its length.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), textEntity.start, textEntity.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Only entities that carry a color string get a color span.
            if (!TextUtils.isEmpty(textEntity.color)) {
                // The color string must be in a format Color.parseColor accepts, such as
                // "#RRGGBB", or parseColor throws IllegalArgumentException.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(textEntity.color)), textEntity.start, textEntity.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Unlike color, url is read with isEmpty directly, so each entity needs a non-null
            // url.
            if (!textEntity.url.isEmpty()) {
                spannableString.setSpan(new EntityClickSpan(textEntity, context), textEntity.start, textEntity.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i++;
        }
        // expandTemplate substitutes the styled description for ^1 and keeps its spans.
        SpannableString spannableString2 = new SpannableString(TextUtils.expandTemplate(context.getString(R.string.direct_video_call_tap_to_join_template), spannableString));
        // The join link covers the template text that follows the description
        spannableString2.setSpan(new JoinCallSpan(this, ColorUtil.getColor(context, ThemeUtil.getAttributeResourceId(context, R.attr.directPaletteColor5)), directMessage), spannableString.length(), spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.textView.setHighlightColor(Color.TRANSPARENT);
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
        this.textView.setText(spannableString2);
    }

    @Override
    public final boolean canReply() {
        // Video call event rows never offer reply.
        return false;
    }

    public static boolean shouldShowJoinLink(VideoCallEventViewHolder videoCallEventViewHolder, VideoCallEvent videoCallEvent, DirectMessage directMessage, ItemContext itemContext) {
        // The checks short-circuit left to right, so the grouped flag is tested before the access
        // and sender lookups.
        return !itemContext.grouped && ThreadAccess.isAllowed(videoCallEventViewHolder.getContext(), videoCallEventViewHolder.userSession) && !directMessage.isSentBy(videoCallEventViewHolder.userSession.getUser()) && videoCallEvent.type == VideoCallEventType.VIDEO_CALL_STARTED && CommentPinHelper.matches(videoCallEvent.participantId, itemContext.callerId);
    }
}
