/*
 * Sends and manages direct messages for one user session. Text, link, like, photo and GIF messages
 * become actions in the session's DirectActionQueue, while expiring media is uploaded through
 * MediaUploadManager and attached to each share target's thread. ShareContext is the shared store
 * used to find threads, read each thread's last timestamp, and update or save messages.
 * cancelMessage and retryMessage first check whether the message is still in the action queue,
 * then branch on its type and upload state. getInstance keeps a single sender per session as a
 * session service.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import com.dalnera.pendingmedia.store.PendingMediaStoreSerializer;

import info.greensoft.igplus.R;

import java.util.Collection;
import java.util.List;

public final class DirectMessageSender implements SessionListener {
    public final Context context;
    public final UserSession session;

    public DirectMessageSender(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    /**
     * Enqueues the upload once, then creates one EXPIRING_MEDIA message per share target. A
     * target's thread is looked up by thread id plus recipients; failing that, by an item matched
     * on the recipient ids alone, whose key is used for a second lookup. Targets with no thread,
     * or whose thread yields no message, are only logged as warnings and the loop moves on.
     */
    public final void sendToTargets(AnalyticsModule analyticsModule, MediaItem mediaItem) {
        ShareContext shareContext = ShareContext.getInstance(this.session);
        MediaUploadManager.getInstance(this.context, this.session).enqueue(mediaItem, analyticsModule);
        for (DirectShareTarget directShareTarget : (List<DirectShareTarget>) mediaItem.shareTargets) {
            ThreadObject findThread = shareContext.findThread(new DirectThreadKey(directShareTarget.getThreadId(), (Collection) directShareTarget.getRecipientIds()));
            if (findThread == null) {
                DirectItem findByTarget = shareContext.findByTarget(directShareTarget.getRecipientIds());
                if (findByTarget != null) {
                    findThread = shareContext.findThread(findByTarget.getKey());
                }
            }
            if (findThread == null) {
                Logger.logWarning("SendDirectMessageManager", "directThreadEntry null");
            } else {
                DirectMessage createMessage = findThread.createMessage(MessageType.EXPIRING_MEDIA, mediaItem);
                if (createMessage == null) {
                    Logger.logWarning("SendDirectMessageManager", "message null");
                } else {
                    shareContext.updateMessage(findThread.threadKey.getKey(), createMessage.clientItemId, createMessage.threadId);
                }
            }
        }
    }

    @Override
    public final void onUserSessionWillEnd(boolean sessionEnding) {
    }

    /**
     * Synchronized on the class so concurrent first calls cannot create two senders for one
     * session; the instance uses the application context and is cached with putService under its
     * own class.
     */
    public static synchronized DirectMessageSender getInstance(UserSession session) {
        DirectMessageSender directMessageSender = session.getService(DirectMessageSender.class);
        if (directMessageSender == null) {
            Class cls = DirectMessageSender.class;
            directMessageSender = new DirectMessageSender(AppContext.context, session);
            session.putService(cls, directMessageSender);
        }
        return directMessageSender;
    }

    /**
     * A message still waiting in the action queue leaves the queue and its thread; media messages
     * update the thread and may re-queue their upload.
     */
    public final void cancelMessage(AnalyticsModule analyticsModule, DirectThreadKey directThreadKey, DirectMessage directMessage) {
        ShareContext shareContext = ShareContext.getInstance(this.session);
        String clientContext = directMessage.clientContext;
        // A null clientContext skips the queue check and goes straight to the type branches.
        if (clientContext != null && DirectActionQueue.getInstance(this.session).isPending(clientContext)) {
            DirectActionQueue.getInstance(this.session).cancel(clientContext);
            DirectMessageAnalytics.logEvent(DirectMessageAnalytics.messageEventName(directMessage), directMessage.threadId);
        } else if (directMessage.type == MessageType.EXPIRING_MEDIA) {
            // This branch casts the content of an EXPIRING_MEDIA message to MediaMessageContent,
            // which throws for any other content type.
            MediaItem mediaItem = ((MediaMessageContent) directMessage.messageContent).mediaItem;
            if (mediaItem.pending) {
                MediaItem pendingMedia = PendingMediaStore.getInstance().getMedia(mediaItem.pendingId);
                if (pendingMedia != null) {
                    // Drop this thread's reference from the stored pending media
                    PendingMediaRef pendingMediaRef = PendingMediaRef.create(pendingMedia, directMessage.threadId);
                    // The reference is removed while holding the pending item's monitor, and the
                    // store is saved afterwards.
                    synchronized (pendingMedia) {
                        pendingMedia.pendingRefs.remove(pendingMediaRef);
                    }
                    PendingMediaStoreSerializer.getInstance().save();
                    // An upload that is not yet complete is enqueued again with the given
                    // analytics module.
                    if (!pendingMedia.isComplete()) {
                        MediaUploadManager.getInstance(this.context, this.session).enqueue(pendingMedia, analyticsModule);
                    }
                }
                // This update and the log run for every pending item, even when the store no
                // longer holds its media.
                shareContext.updateMessage(directThreadKey, directMessage.clientItemId, directMessage.threadId);
                DirectMessageAnalytics.logEvent(MediaIdHelper.getMediaId(mediaItem), directMessage.threadId);
            } else {
                // Media that is not pending is sent again to all of its share targets.
                sendToTargets(analyticsModule, mediaItem);
            }
        } else {
            if (directMessage.type == MessageType.MEDIA) {
                MediaMessageContent mediaMessageContent = directMessage.mediaContent;
                if (mediaMessageContent != null && mediaMessageContent.hasMedia()) {
                    MediaItem mediaItem = mediaMessageContent.mediaItem;
                    MediaUploadManager.getInstance(this.context, this.session).enqueue(mediaItem, analyticsModule);
                    shareContext.updateMessage(directThreadKey, directMessage.clientItemId, directMessage.threadId);
                    DirectMessageAnalytics.logEvent(MediaIdHelper.getMediaId(mediaItem), directMessage.threadId);
                    return;
                }
            }
            // Any other type, or MEDIA without media, is logged as an error but still has its
            // message updated and its event logged.
            Logger.logError("SendDirectMessageManager", "Failed to cancel message: type=" + directMessage.type);
            shareContext.updateMessage(directThreadKey, directMessage.clientItemId, directMessage.threadId);
            DirectMessageAnalytics.logEvent(DirectMessageAnalytics.messageEventName(directMessage), directMessage.threadId);
        }
    }

    /**
     * Only UPLOAD_FAILED messages change; any other status returns false and leaves the message
     * untouched. On success the status becomes READY_TO_UPLOAD, the timestamp becomes now, the
     * pending key becomes the thread's last timestamp, and the message is saved back to the store.
     */
    public final boolean resetToReady(DirectThreadKey directThreadKey, DirectMessage directMessage) {
        if (directMessage.uploadStatus != MediaUploadStatus.UPLOAD_FAILED) {
            return false;
        }
        ShareContext shareContext = ShareContext.getInstance(this.session);
        directMessage.setStatus(MediaUploadStatus.READY_TO_UPLOAD);
        directMessage.setTimestamp(Clock.now());
        directMessage.setPendingKey(shareContext.getLastTimestamp(directThreadKey));
        shareContext.saveMessage(directThreadKey, directMessage);
        return true;
    }

    public final void retryMessage(DirectThreadKey directThreadKey, DirectMessage directMessage, Context context, AnalyticsModule analyticsModule) {
        // Nothing happens when resetToReady refuses the message, so only failed uploads go
        // further.
        if (resetToReady(directThreadKey, directMessage)) {
            String clientContext = directMessage.clientContext;
            // A message still in the action queue only logs a retry_attempt event and is marked
            // retried.
            if (clientContext != null && DirectActionQueue.getInstance(this.session).isQueued(clientContext)) {
                String messageEventName = DirectMessageAnalytics.messageEventName(directMessage);
                String threadId = directMessage.threadId;
                DirectMessageAnalytics.createEvent(EventType.Unset, messageEventName, threadId, "retry_attempt").log();
                DirectMessageAnalytics.markRetried(messageEventName, threadId);
            } else {
                MediaMessageContent mediaMessageContent;
                // Only EXPIRING_MEDIA, or MEDIA whose content has media, can go on; anything else
                // is marked WILL_NOT_UPLOAD and its thread is refreshed.
                if (directMessage.type != MessageType.EXPIRING_MEDIA && (directMessage.type != MessageType.MEDIA || (mediaMessageContent = directMessage.mediaContent) == null || !mediaMessageContent.hasMedia())) {
                    Logger.logError("SendDirectMessageManager", "Failed to retry message: type=" + directMessage.type);
                    UserSession userSession = this.session;
                    ShareContext.getInstance(userSession).updateStatus(directThreadKey, directMessage, MediaUploadStatus.WILL_NOT_UPLOAD);
                    ThreadRefresher.getInstance(userSession).refresh(directThreadKey);
                    return;
                }
                MediaItem mediaItem = ((MediaMessageContent) directMessage.messageContent).mediaItem;
                // The status becomes UPLOADING before the upload starts, and the upload uses the
                // caller's context rather than the stored one.
                ShareContext.getInstance(this.session).updateStatus(directThreadKey, directMessage, MediaUploadStatus.UPLOADING);
                if (MediaUploadManager.getInstance(context, this.session).startUpload(mediaItem.pendingId, analyticsModule)) {
                    // Precedence groups this as (MEDIA and needs upload) or (has any
                    // PendingMediaRef), so an EXPIRING_MEDIA item with refs also logs a retry.
                    if (directMessage.type == MessageType.MEDIA && mediaItem.needsUpload() || !mediaItem.getRefsOfType(PendingMediaRef.class).isEmpty()) {
                        String mediaId = MediaIdHelper.getMediaId(mediaItem);
                        String threadId = directMessage.threadId;
                        DirectMessageAnalytics.createEvent(EventType.Unset, mediaId, threadId, "retry_attempt").log();
                        DirectMessageAnalytics.markRetried(mediaId, threadId);
                    }
                } else {
                    // When startUpload returns false, a no-connection toast is shown, the message
                    // is marked failed with NO_CONNECTION, and the thread is refreshed.
                    Toast.makeText(context, R.string.direct_no_internet_error, Toast.LENGTH_SHORT).show();
                    UserSession userSession = this.session;
                    SendFailure sendFailure = SendFailure.NO_CONNECTION;
                    ShareContext.getInstance(userSession).markFailed(directThreadKey, directMessage, Preconditions.checkNotNull(sendFailure));
                    ThreadRefresher.getInstance(userSession).refresh(directThreadKey);
                }
            }
        }
    }

    /**
     * Each queued action carries the thread's last known timestamp and the current time, and is
     * logged by its id.
     */
    public final void likeThread(DirectThreadKey directThreadKey) {
        DirectAction likeThreadAction = new LikeThreadAction(directThreadKey, ShareContext.getInstance(this.session).getLastTimestamp(directThreadKey), Clock.now());
        DirectActionQueue.getInstance(this.session).enqueue(likeThreadAction);
        DirectMessageAnalytics.logMessage(MessageType.LIKE, likeThreadAction.id);
    }

    public final void sendText(DirectThreadKey directThreadKey, String text) {
        Long lastTimestamp = ShareContext.getInstance(this.session).getLastTimestamp(directThreadKey);
        DirectAction textMessageAction;
        // find() matches a URL anywhere in the text, so a sentence containing a link becomes a
        // LinkPreviewAction instead of a plain text message.
        if (StringFormatter.URL_PATTERN.matcher(text).find()) {
            textMessageAction = new LinkPreviewAction(directThreadKey, new LinkPreviewContent(text), lastTimestamp, Clock.now());
        } else {
            textMessageAction = new TextMessageAction(directThreadKey, text, lastTimestamp, Clock.now());
        }
        DirectActionQueue.getInstance(this.session).enqueue(textMessageAction);
        DirectMessageAnalytics.logMessage(textMessageAction.getType(), textMessageAction.id);
    }

    // A photo picked in the thread's gallery: its upload is queued, and its message goes to the thread by the upload's id.
    public final void sendPhoto(DirectThreadKey directThreadKey, String photoPath, float aspectRatio) {
        MediaItem photo = new MediaItem();
        photo.filePath = photoPath;
        photo.aspectRatio = aspectRatio;
        // The single share target holds the thread key, with the other arguments null and the flag
        // true. The upload is enqueued with no analytics module, and before the action is queued.
        photo.shareTargets.add(new DirectShareTarget(null, directThreadKey, null, true));
        MediaUploadManager.getInstance(this.context, this.session).enqueue(photo, null);
        DirectAction photoAction = new PhotoMessageAction(directThreadKey, photo, ShareContext.getInstance(this.session).getLastTimestamp(directThreadKey), Clock.now());
        DirectActionQueue.getInstance(this.session).enqueue(photoAction);
        DirectMessageAnalytics.logMessage(photoAction.getType(), photoAction.id);
    }

    public final void sendGif(DirectThreadKey directThreadKey, GifItem gifItem) {
        // The GIF is sent by its media with no upload step.
        DirectAction gifAction = new AnimatedMediaAction(directThreadKey, gifItem.media, ShareContext.getInstance(this.session).getLastTimestamp(directThreadKey), Clock.now());
        DirectActionQueue.getInstance(this.session).enqueue(gifAction);
        DirectMessageAnalytics.logMessage(gifAction.getType(), gifAction.id);
    }
}
