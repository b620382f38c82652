/*
 * Handles one realtime operation on a direct thread. It parses the operation's JSON value into a
 * DirectMessage, marks it uploaded and routes it. Expiring media sent by the viewer goes straight
 * into ShareContext, while expiring media from others is handed to ThreadResolver with a
 * ThreadLoadCallback. Other messages are stored only if DirectNotificationHelper supports them. An
 * add from someone else, on a thread that is neither suppressed nor silent, also raises a
 * notification with preview text, an optional thumbnail and a notification type. onComplete does
 * nothing.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.realtimeclient.RealtimeOperation;
import com.dalnera.realtimeclient.RealtimeOperation$Type;

import info.greensoft.igplus.R;

import java.io.IOException;

/**
 * Realtime message operation handler.
 */
public final class DirectRealtimeMessageOperation implements RealtimeOperationListener {

    /** Direct inbox handler. */
    public final DirectInboxHandler handler;

    /** Realtime operation reference. */
    public final RealtimeOperation operation;

    public DirectRealtimeMessageOperation(DirectInboxHandler handler, RealtimeOperation operation) {
        this.handler = handler;
        this.operation = operation;
    }

    @Override
    public final void onOperation(DirectItem oldItem) {
        DirectMessage directMessage;
        try {
            String jsonValue = operation.value;
            JsonParser jsonParser = JsonFactoryHolder.jsonFactory.createParser(jsonValue);
            // The parser starts before any token. It is advanced once so that parseMessage begins
            // on the message's first token.
            jsonParser.nextToken();
            directMessage = DirectThreadResponse.parseMessage(jsonParser);
        } catch (IOException e) {
            Logger.error(DirectInboxHandler.TAG, "invalid message format from realtime value:", e);
            directMessage = null;
        }
        if (directMessage == null) {
            ErrorLogger.report("direct_inbox_operation_handler", "invalid message");
            return;
        } else {
            // A missing user id is only reported. The message is still routed below.
            if (directMessage.userId == null) {
                ErrorLogger.report("Direct Message user id is null", "DirectRealtimeOperationHandler.addOrReplaceMessage");
            }
            MediaUploadStatus uploadStatus = MediaUploadStatus.UPLOADED;
            // Every routed message is marked UPLOADED before it reaches ShareContext or the
            // resolve callback.
            directMessage.setUploadStatus(uploadStatus);
            MessageType messageType = directMessage.type;
            MessageType expiringMedia = MessageType.EXPIRING_MEDIA;
            // equals is called on the constant, so a message with a null type is treated as not
            // expiring media instead of throwing.
            boolean isExpiringMedia = expiringMedia.equals(messageType);
            if (isExpiringMedia) {
                String myUserId = handler.userSession.getUserId();
                boolean isMessageMine = directMessage.isSentBy(myUserId);
                if (isMessageMine) {
                    ShareContext shareContext = ShareContext.getInstance(handler.userSession);
                    shareContext.addOrReplaceMessage(oldItem.getThreadKey(), directMessage);
                } else {
                    DirectInboxHandler inboxHandler = handler;
                    String threadId = oldItem.getThreadId();
                    UserSession userSession = inboxHandler.userSession;
                    ThreadResolver threadResolver = ThreadResolver.getInstance(userSession);
                    ThreadLoadCallback loadCallback = new ThreadLoadCallback(inboxHandler, oldItem, threadId, directMessage);
                    // For expiring media from another sender, the thread is resolved first, and
                    // the callback receives the thread id and the parsed message.
                    threadResolver.resolve(oldItem, loadCallback, null);
                }
                // Expiring media returns here on both branches, so it never reaches the
                // notification path.
                return;
            } else {
                // An unsupported message is neither stored nor notified.
                boolean shouldShowMessage = DirectNotificationHelper.isSupportedMessage(directMessage);
                if (shouldShowMessage) {
                    ShareContext shareContext = ShareContext.getInstance(handler.userSession);
                    shareContext.addOrReplaceMessage(oldItem.getThreadKey(), directMessage);
                    String threadIdOrUserId = oldItem.getThreadId();
                    // Operations other than add only update the stored message and never notify.
                    boolean isAddOp = RealtimeOperation$Type.add.equals(operation.op);
                    if (isAddOp) {
                        String myUserId = handler.userSession.getUserId();
                        // The viewer's own messages never raise a notification.
                        boolean shouldNotify = !directMessage.isSentBy(myUserId);
                        if (shouldNotify) {
                            boolean shouldSuppress = DirectNotificationHelper.shouldSuppress(handler.userSession, threadIdOrUserId);
                            if (!shouldSuppress) {
                                boolean isSilent = oldItem.isSilent();
                                if (!isSilent) {
                                    Context context = AppContext.context;
                                    // More than one user in the thread counts as a group, which
                                    // changes the preview text.
                                    boolean isGroup = oldItem.getUsers().size() > 1;
                                    UserSession viewer = handler.userSession;
                                    String viewerId = viewer.getUserId();
                                    Resources resources = context.getResources();
                                    String messageText =
                                        MessageTextFormatter.getMessagePreview(isGroup, viewer.getUser(), directMessage, resources);
                                    Media media;
                                    MessageType msgType2 = directMessage.type;
                                    MessageType mediaShare = MessageType.MEDIA_SHARE;
                                    // Only MEDIA_SHARE (via getSharedMedia) and MEDIA (by casting
                                    // content) yield media. Every other type gets no thumbnail.
                                    if (msgType2 == mediaShare) {
                                        media = directMessage.getSharedMedia();
                                    } else {
                                        MessageType msgType3 = directMessage.type;
                                        MessageType mediaMessage = MessageType.MEDIA;
                                        if (msgType3 == mediaMessage) {
                                            media = (Media) directMessage.content;
                                        } else {
                                            media = null;
                                        }
                                    }
                                    String imageUrl;
                                    if (media == null) {
                                        imageUrl = null;
                                    } else {
                                        Resources res = context.getResources();
                                        // The thumbnail is requested at the extra-small avatar
                                        // size in pixels.
                                        int dimension = res.getDimensionPixelOffset(R.dimen.avatar_size_xsmall);
                                        imageUrl = media.getThumbnailUrl(dimension);
                                    }
                                    MessageType msgType4 = directMessage.type;
                                    MessageType videoCallEvent = MessageType.VIDEO_CALL_EVENT;
                                    String notifType;
                                    // Video call events get their own notification type. Every
                                    // other message uses the message type string.
                                    if (msgType4 == videoCallEvent) {
                                        notifType = "video_call_received";
                                    } else {
                                        notifType = "message_recieved";
                                    }
                                    // The seen flag is always false for these notifications.
                                    boolean isSeen = false;
                                    DirectNotificationHelper.showNotification(context, viewer, threadIdOrUserId, notifType,
                                            oldItem.getTitle(), directMessage.itemId,
                                            directMessage.getSender() != null
                                                    ? directMessage.getSender().getProfilePicUrl() : null,
                                            imageUrl, oldItem.isMuted(), oldItem.isDirectoryThread(), isSeen, messageText);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        // no-op
    }
}
