/*
 * Turns a list of messages into a flat list of rows, adding a load-more row at the top, a sender
 * name before each run in a group, a reply pill after a viewable last photo or video, and the
 * emoji bar at the end. Each row gets a view type from its class or its message, and
 * onCreateViewHolder reverses that type to pick a holder, with a mine and a theirs variant for
 * most kinds. setMessages rebuilds both lists at once and redraws everything, while refreshItem
 * redraws one row in place.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a direct thread, one a message, oldest at the top; another's message shows their face when it ends their
 * run, and in a group their name heads it.
 */
public final class DirectThreadAdapter extends RecyclerView.Adapter<MessageContentBase> {
    public final DirectThreadFragment fragment;
    public final DirectThreadHost host;
    public final BubbleColors colors;
    // Shows the GIFs of the mask rows.
    public final ThreadMessageHelper messageHelper = new ThreadMessageHelper();
    /**
     * Only the message rows, in order; rows holds these same objects mixed with the extra rows, so
     * positions in the two lists differ.
     */
    public final List<MessageItem> items = new ArrayList<>();
    public final List<RowModel> rows = new ArrayList<>();
    /**
     * The extra row types sit just below Integer.MAX_VALUE, far above any message kind or its
     * negative mine form, so they never collide.
     */
    private static final int USERNAME_ROW = Integer.MAX_VALUE;
    // Older messages still to load head the thread.
    private static final int LOAD_MORE_ROW = Integer.MAX_VALUE - 1;
    /**
     * Placed only after the last message.
     */
    private static final int REPLY_PILL_ROW = Integer.MAX_VALUE - 2;
    // The emoji bar, last, while the composer says it shows.
    private static final int EMOJI_BAR_ROW = Integer.MAX_VALUE - 3;
    // A reply to a story quotes it in a row of its own kind, past the message types' own.
    private static final int REEL_REPLY_ROW = MessageType.values().length;
    // So does a post shared with words for its author.
    private static final int REPLY_TO_AUTHOR_ROW = MessageType.values().length + 1;

    public DirectThreadAdapter(DirectThreadFragment fragment, DirectThreadHost host, BubbleColors colors) {
        this.fragment = fragment;
        this.host = host;
        this.colors = colors;
    }

    public void setMessages(List<Object> messages) {
        // Both lists are cleared together so rows never holds a message item that items lacks.
        this.items.clear();
        this.rows.clear();
        // The load-more row, when there are older messages, is always at position zero.
        if (this.fragment.hasMore) {
            this.rows.add(new LoadMoreItem(new SocialContextDelegate(this.fragment)));
        }
        // More than one user in the thread counts as a group, which turns on the sender name rows.
        boolean group = this.fragment.thread != null && this.fragment.thread.users.size() > 1;
        // Who started the call still going on: the last call started and not ended since.
        String callerId = null;
        // A first pass over all messages, so every row gets the same caller: started by A, ended,
        // then started by B leaves B; started by A then ended leaves null; events of any other
        // type keep the value.
        for (int i = 0; i < messages.size(); i++) {
            DirectMessage message = (DirectMessage) messages.get(i);
            if (message.content instanceof VideoCallEvent) {
                VideoCallEvent event = (VideoCallEvent) message.content;
                callerId = event.type == VideoCallEventType.VIDEO_CALL_STARTED ? event.participantId
                        : event.type == VideoCallEventType.VIDEO_CALL_ENDED ? null : callerId;
            }
        }
        // The second pass needs each message's neighbours, so it indexes the list rather than
        // iterating it.
        for (int i = 0; i < messages.size(); i++) {
            DirectMessage message = (DirectMessage) messages.get(i);
            DirectMessage previous = i > 0 ? (DirectMessage) messages.get(i - 1) : null;
            // A name row opens each run of someone else's messages: for senders A, A, B it comes
            // before the first A and before B, and an unknown previous sender also starts a run.
            if (group && !message.isSentBy(this.fragment.mViewer) && message.getSender() != null
                    && (previous == null || previous.senderId == null || !previous.senderId.equals(message.senderId))) {
                this.rows.add(new UsernameItem(message.getSender().getUsername()));
            }
            MessageItem item = new MessageItem(message);
            DirectMessage next = i + 1 < messages.size() ? (DirectMessage) messages.get(i + 1) : null;
            // The avatar goes on the last message of someone else's run: for A, A, B only the
            // second A and B show it.
            item.showSenderAvatar = !message.isSentBy(this.fragment.mViewer)
                    && (next == null || next.senderId == null || !next.senderId.equals(message.senderId));
            // A photo or video of a conversation not yet accepted (a message request) shows concealed until tapped.
            item.revealStatus = this.fragment.thread != null && this.fragment.thread.pending ? 0 : 2;
            // A call event that another follows is part of a run: only the run's last may offer to join.
            item.rowContext = new ItemContext(this.fragment.thread, message.type == MessageType.VIDEO_CALL_EVENT
                    && next != null && next.type == MessageType.VIDEO_CALL_EVENT, callerId);
            // The same item object goes into both lists, so refreshItem can find it in rows.
            this.items.add(item);
            this.rows.add(item);
        }
        // A disappearing photo or video just received, and still to be seen, is answered from a pill under it.
        DirectMessage last = messages.isEmpty() ? null : (DirectMessage) messages.get(messages.size() - 1);
        // Only the very last message is checked: it must be visual media, open to a reply from the
        // viewer, and still viewable.
        if (last != null && last.isVisualMedia() && last.canReply(this.fragment.mViewer.getUserId(), this.fragment.session)
                && MediaRowStateFactory.create(last, this.fragment.mViewer).isViewable()) {
            this.rows.add(new ReplyItem(last));
        }
        // Added last so the emoji bar is always the final row.
        if (this.fragment.emojiBarVisible) {
            this.rows.add(new EmojiBarItem(((ThreadComposer) this.fragment.composer).emojiBarView));
        }
        // A full redraw, since the row count and every position may have changed.
        notifyDataSetChanged();
    }

    // A row kind a message: its type's ordinal, negative for the viewer's own; a kind with no row of its own yet shows
    // as text.
    @Override
    public int getItemViewType(int position) {
        // Class checks come first; any row that is none of these four is taken to be a message
        // row.
        if (this.rows.get(position) instanceof UsernameItem) {
            return USERNAME_ROW;
        }
        if (this.rows.get(position) instanceof LoadMoreItem) {
            return LOAD_MORE_ROW;
        }
        if (this.rows.get(position) instanceof ReplyItem) {
            return REPLY_PILL_ROW;
        }
        if (this.rows.get(position) instanceof EmojiBarItem) {
            return EMOJI_BAR_ROW;
        }
        DirectMessage message = ((MessageItem) this.rows.get(position)).message;
        // A message with no type is treated as text.
        int kind = message.type == null ? MessageType.TEXT.ordinal() : message.type.ordinal();
        // A story reply overrides the message's own kind; a post share with text, checked next,
        // overrides that in turn.
        if (message.content instanceof ReelShareContent && ((ReelShareContent) message.content).type == ReelMessageType.REPLY) {
            kind = REEL_REPLY_ROW;
        }
        if (message.type == MessageType.MEDIA_SHARE && message.text != null && !message.text.isEmpty()) {
            kind = REPLY_TO_AUTHOR_ROW;
        }
        // The viewer's own rows are stored as -1 - kind so that kind 0 maps to -1 rather than
        // clashing with itself; for example kind 5 becomes -6, and -1 - (-6) gives 5 back.
        return message.isSentBy(this.fragment.mViewer) ? -1 - kind : kind;
    }

    // A row whose item changed in place (a photo revealed a step further) binds again.
    public void refreshItem(MessageItem item) {
        // A row not found, as after setMessages has dropped the item, is left alone.
        int position = this.rows.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public MessageContentBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // The four extra row types are matched first and take the same holder whoever sent the
        // row.
        if (viewType == USERNAME_ROW) {
            return new UsernameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_direct_username, parent, false), this.host);
        }
        if (viewType == REPLY_PILL_ROW) {
            return new EphemeralReplyPillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_direct_ephemeral_reply_pill, parent, false), this.host);
        }
        if (viewType == EMOJI_BAR_ROW) {
            return new EmojiReactionBarViewHolder(this.fragment.session, LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_composer_bar_emoji_toolbar_composer, parent, false), this.host);
        }
        if (viewType == LOAD_MORE_ROW) {
            return new DirectLoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_empty, parent, false), this.host);
        }
        // Call events use one holder for both the viewer's and others' messages, so both signed
        // forms match here.
        if (viewType == MessageType.VIDEO_CALL_EVENT.ordinal() || viewType == -1 - MessageType.VIDEO_CALL_EVENT.ordinal()) {
            return new VideoCallEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_direct_video_call_event, parent, false), this.host, this.fragment.session);
        }
        // A negative type means the viewer sent the message; the bubble layout and, for most
        // kinds, the holder class follow from it.
        boolean mine = viewType < 0;
        UserSession session = this.fragment.session;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int row = mine ? R.layout.row_my_direct_message_item : R.layout.row_direct_message_item;
        // The two kinds past the enum's range are handled before the switch, which indexes
        // MessageType.values() and would go out of bounds on them.
        if ((mine ? -1 - viewType : viewType) == REPLY_TO_AUTHOR_ROW) {
            View reply = inflater.inflate(row, parent, false);
            return mine ? new MyMessageReplyToAuthorMediaShareHolder(reply, this.colors, this.host, session, this.fragment)
                    : new BaseReplyToAuthorMediaShareHolder(reply, this.colors, this.host, session, this.fragment, false);
        }
        if ((mine ? -1 - viewType : viewType) == REEL_REPLY_ROW) {
            View reply = inflater.inflate(row, parent, false);
            return mine ? new MyReelResponseQuotedContent(reply, this.colors, this.host, session, this.fragment) : new ReelReplyViewHolder(reply, this.colors, this.host, session, this.fragment);
        }
        // Kinds with no case below fall to the default text row with its own layout.
        switch (MessageType.values()[mine ? -1 - viewType : viewType]) {
            case LIKE:
                View like = inflater.inflate(row, parent, false);
                return mine ? new MyMessageLikeHolder(like, this.host, session, this.fragment) : new DirectLikeViewHolder(like, this.host, session, this.fragment);
            case LINK:
                View link = inflater.inflate(row, parent, false);
                return mine ? new MyMessageLinkHolder(link, this.colors, this.host, session, this.fragment) : new DirectLinkPreviewViewHolder(link, this.colors, this.host, session, this.fragment);
            case FELIX_SHARE:
                View video = inflater.inflate(row, parent, false);
                return mine ? new MyMessageIgtvShareHolder(video, this.colors, this.host, session, this.fragment) : new DirectIgtvShareViewHolder(video, this.colors, this.host, session, this.fragment);
            case HASHTAG:
                View hashtag = inflater.inflate(row, parent, false);
                return mine ? new MyMessageHashtagHolder(hashtag, this.colors, this.host, session, this.fragment) : new DirectHashtagViewHolder(hashtag, this.colors, this.host, session, this.fragment);
            case LOCATION:
                View location = inflater.inflate(row, parent, false);
                return mine ? new MyMessageLocationHolder(location, this.colors, this.host, session, this.fragment) : new LocationViewHolder(location, this.colors, this.host, session, this.fragment);
            case PROFILE:
                View profile = inflater.inflate(row, parent, false);
                return mine ? new MyProfileContent(profile, this.colors, this.host, session, this.fragment) : new ProfileShareViewHolder(profile, this.colors, this.host, session, this.fragment);
            // Media uses one holder for either sender.
            case MEDIA:
                View media = inflater.inflate(row, parent, false);
                return new MediaMessageViewHolder(media, this.colors, this.host, session, this.fragment);
            case MEDIA_SHARE:
                View post = inflater.inflate(row, parent, false);
                // Each post holder gets a binder of its own.
                return mine ? new MyMessageMediaShareHolder(post, this.colors, this.host, new MediaShareBinder(), session, this.fragment)
                        : new BaseMediaShareMessageHolder(post, this.colors, this.host, new MediaShareBinder(), session, this.fragment);
            // Disappearing media uses one holder for either sender and is told whether the thread
            // is a group.
            case EXPIRING_MEDIA:
                View visual = inflater.inflate(row, parent, false);
                return new DirectVisualMessageViewHolder(visual, this.colors, this.host, session, this.fragment.thread != null && this.fragment.thread.isGroup(), this.fragment);
            case REEL_SHARE:
                View reel = inflater.inflate(row, parent, false);
                return mine ? new MyReelResponseContent(reel, this.colors, this.host, session, this.fragment) : new ReelShareViewHolder(reel, this.colors, this.host, session, this.fragment);
            case STORY_SHARE:
                View story = inflater.inflate(row, parent, false);
                return mine ? new MyStoryShareContent(story, this.colors, this.host, session, this.fragment) : new StoryShareViewHolder(story, this.colors, this.host, session, this.fragment);
            case SHOPPING_PRODUCT:
                View product = inflater.inflate(row, parent, false);
                return mine ? new MyProductShareContent(product, this.colors, this.host, session, this.fragment) : new ProductShareViewHolder(product, this.colors, this.host, session, this.fragment);
            case LIVE_VIDEO_SHARE:
                View live = inflater.inflate(row, parent, false);
                return mine ? new MyLiveVideoReplyContent(live, this.colors, this.host, session, this.fragment) : new LiveVideoReplyContent(live, this.colors, this.host, session, this.fragment);
            case LIVE_VIEWER_INVITE:
                View invite = inflater.inflate(row, parent, false);
                return mine ? new MyMessageLiveViewerInviteHolder(invite, this.colors, this.host, session, this.fragment) : new LiveViewerInviteViewHolder(invite, this.colors, this.host, session, this.fragment);
            case ANIMATED_MEDIA:
                View gif = inflater.inflate(row, parent, false);
                // Both mask holders share the adapter's one message helper.
                return mine ? new MyMessageMaskHolder(gif, this.colors, this.host, session, this.fragment, this.messageHelper)
                        : new BaseMaskMessageHolder(gif, this.colors, this.host, session, this.fragment, this.messageHelper);
            case PLACEHOLDER:
                View placeholder = inflater.inflate(row, parent, false);
                return mine ? new MyMessagePlaceholderHolder(placeholder, this.host, session, this.fragment) : new PlaceholderViewHolder(placeholder, this.host, session, this.fragment);
            default:
                View text = inflater.inflate(R.layout.row_direct_message, parent, false);
                return new DirectTextMessageViewHolder(text, this.colors, this.host, session, this.fragment);
        }
    }

    @Override
    public void onBindViewHolder(MessageContentBase holder, int position) {
        RowModel item = this.rows.get(position);
        // Binding passes the row model itself; a holder only ever gets models of its own row type
        // because types and holders are both chosen from the same rows.
        holder.bind(item);
        // Swipeable rows get a fresh touch listener on their anchor view at each bind, tied to
        // this row's holder and model.
        if (holder instanceof SwipeableRow) {
            View bubble = ((SwipeableRow) holder).getAnchorView();
            bubble.setOnTouchListener(new MessageTouchListener(this.fragment.session, holder, item, bubble));
        }
    }

    @Override
    public void onViewRecycled(MessageContentBase holder) {
        // Each recycled holder is unbound before it is reused for another row.
        holder.unbind();
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }
}
