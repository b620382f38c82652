/*
 * Parses the backend's JSON for one direct thread into a DirectThread whose messages run oldest
 * first. parseField hands the "thread" field to parseThread, which walks the object once, reading
 * scalar fields, the member list and the raw message items. After the walk it builds the thread
 * key from the id and member ids, reverses the items, and attaches the thread id and sender to
 * each. parseMessage and its private helpers follow one token pattern: nextToken for the field
 * name, nextToken again onto the value, and skipChildren for anything unrecognised. skipChildren
 * steps over a whole nested object or array and leaves the parser on its closing token, so the
 * next loop turn lands on the next field.
 */
package app.ui;

import com.dalnera.model.direct.DirectThreadKey;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The backend's answer with one direct thread: its members and its messages, oldest first. */
public class DirectThreadResponse extends ApiResponse {
    public DirectThread thread;

    /**
     * Claims only the "thread" field. All other top-level fields go to the base response's own
     * parsing.
     */
    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("thread".equals(fieldName)) {
            this.thread = parseThread(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    public static DirectThread parseThread(JsonParser jsonParser) throws IOException {
        // A thread that is not an object, such as a JSON null, is skipped and yields null. The
        // thread screen's load callback checks for a null thread before adopting one.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        DirectThread thread = new DirectThread();
        List<DirectMessage> items = new ArrayList<>();
        // The field name is read first and the value token second. Every branch below must leave
        // the parser on the last token of its value, so that the next nextToken is the next field
        // name or END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("thread_id".equals(field)) {
                thread.threadId = jsonParser.getText();
            } else if ("thread_title".equals(field)) {
                thread.title = jsonParser.getText();
            } else if ("viewer_id".equals(field)) {
                thread.viewerId = jsonParser.getText();
            } else if ("muted".equals(field)) {
                // Only a literal JSON true counts as muted. false, null or a quoted "true" all
                // leave it false. pending below follows the same rule.
                thread.muted = token == JsonToken.VALUE_TRUE;
            } else if ("pending".equals(field)) {
                thread.pending = token == JsonToken.VALUE_TRUE;
            } else if ("inviter".equals(field)) {
                thread.inviter = User.parseFromJson(jsonParser);
            } else if ("users".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    User user = User.parseFromJson(jsonParser);
                    // Entries that User.parseFromJson cannot turn into a user are dropped rather
                    // than added as nulls.
                    if (user != null) {
                        thread.users.add(user);
                    }
                }
            } else if ("items".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Items are collected here rather than added to the thread straight away,
                    // because thread_id and users may come after items in the JSON.
                    items.add(parseMessage(jsonParser));
                }
            } else if ("video_call_server_info".equals(field) && token == JsonToken.VALUE_STRING) {
                // The server of the thread's ongoing call, which its "Tap to join" joins.
                thread.callServerInfo = jsonParser.getText();
            } else if ("has_older".equals(field)) {
                // Only a literal true marks older pages as available. A missing has_older leaves
                // the paging state as it was constructed.
                thread.pagingState.moreAvailable = token == JsonToken.VALUE_TRUE;
            } else {
                jsonParser.skipChildren();
            }
        }
        List<String> recipientIds = new ArrayList<>();
        for (Object user : thread.users) {
            recipientIds.add(((User) user).getId());
        }
        // The key combines the server id with the member ids in the server's order. The thread
        // screen compares events and stored threads against this key.
        thread.threadKey = new DirectThreadKey(thread.threadId, recipientIds);
        // The server lists the newest message first; the thread keeps them in the order they were sent.
        Collections.reverse(items);
        // Done after the whole object is read, so every message gets the thread id and sender even
        // when "items" came before "thread_id" or "users".
        for (DirectMessage message : items) {
            message.threadId = thread.threadId;
            // The sender stays null when no listed member has the message's user id.
            message.sender = senderOf(thread, message.userId);
            thread.messages.add(message);
        }
        // After the reverse, the last item is the newest. For example, server items [c, b, a]
        // become [a, b, c], so c is the latest message and its timestamp becomes the thread's last
        // activity. A thread with no items keeps neither value set.
        if (!items.isEmpty()) {
            thread.latestMessage = items.get(items.size() - 1);
            thread.lastActivityTimestamp = thread.latestMessage.timestampMicros;
        }
        return thread;
    }

    public static DirectMessage parseMessage(JsonParser jsonParser) throws IOException {
        DirectMessage message = new DirectMessage();
        // Set before anything is read, so every parsed message, even one built from a non-object
        // item, counts as already uploaded.
        message.uploadStatus = MediaUploadStatus.UPLOADED;
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object item still yields an empty message rather than null, so the thread's
            // message list never holds a null.
            return message;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // The item id is copied into id and serverId as well. The thread screen sends the
            // oldest message's item id as the cursor when it pages back.
            if ("item_id".equals(field)) {
                message.itemId = jsonParser.getText();
                message.id = message.itemId;
                message.serverId = message.itemId;
            } else if ("user_id".equals(field)) {
                message.userId = jsonParser.getText();
                message.senderId = message.userId;
            } else if ("timestamp".equals(field)) {
                // getValueAsLong yields 0 when the value is not a number.
                message.timestampMicros = jsonParser.getValueAsLong();
            } else if ("client_context".equals(field)) {
                message.clientContext = jsonParser.getText();
            } else if ("item_type".equals(field)) {
                message.type = typeOf(jsonParser.getText());
                message.messageType = message.type;
            } else if ("text".equals(field)) {
                message.text = jsonParser.getText();
            } else if ("link".equals(field) && token == JsonToken.START_OBJECT) {
                LinkPreview preview = null;
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String linkField = jsonParser.getCurrentName();
                    JsonToken linkToken = jsonParser.nextToken();
                    if ("text".equals(linkField)) {
                        message.text = jsonParser.getText();
                    } else if ("link_context".equals(linkField) && linkToken == JsonToken.START_OBJECT) {
                        preview = new LinkPreview();
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            String contextField = jsonParser.getCurrentName();
                            jsonParser.nextToken();
                            if ("link_url".equals(contextField)) {
                                preview.url = jsonParser.getText();
                            } else if ("link_title".equals(contextField)) {
                                preview.title = jsonParser.getText();
                            } else if ("link_summary".equals(contextField)) {
                                preview.summary = jsonParser.getText();
                            } else if ("link_image_url".equals(contextField)) {
                                preview.imageUrl = jsonParser.getText();
                            } else {
                                jsonParser.skipChildren();
                            }
                        }
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                LinkPreviewContent link = new LinkPreviewContent(message.text == null ? "" : message.text);
                link.preview = preview;
                message.content = link;
            } else if ("like".equals(field)) {
                message.text = jsonParser.getText();
            } else if ("hashtag".equals(field) && token == JsonToken.START_OBJECT) {
                com.dalnera.model.hashtag.Hashtag hashtag = new com.dalnera.model.hashtag.Hashtag((String) null);
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String hashtagField = jsonParser.getCurrentName();
                    JsonToken value = jsonParser.nextToken();
                    if ("name".equals(hashtagField)) {
                        hashtag.name = jsonParser.getText();
                    } else if ("media_count".equals(hashtagField)) {
                        hashtag.mediaCount = jsonParser.getValueAsInt();
                    } else if ("media".equals(hashtagField) && value == JsonToken.START_ARRAY) {
                        message.imageList = parseImages(jsonParser);
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                message.content = hashtag;
            } else if ("media_share".equals(field) && token == JsonToken.START_OBJECT) {
                message.sharedMedia = Media.parseFromJson(jsonParser);
                message.content = message.sharedMedia;
            } else if ("visual_media".equals(field) && token == JsonToken.START_OBJECT) {
                // A disappearing photo or video: its media, how it may be seen, and what its recipients did with it.
                message.sharedMedia = Media.parseFromJson(jsonParser);
                message.content = message.sharedMedia;
            } else if ("view_mode".equals(field)) {
                // The loop compares the text with each ReplayViewMode id. If nothing matches,
                // viewMode is left unset.
                for (ReplayViewMode mode : ReplayViewMode.values()) {
                    if (mode.id.equals(jsonParser.getText())) {
                        message.viewMode = mode;
                    }
                }
            } else if ("expiring_media_action_summary".equals(field) && token == JsonToken.START_OBJECT) {
                // Starts with no type and a count of zero. The loop fills both from the summary
                // object.
                message.actionLog = new StoryActionLog(null, 0);
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String summaryField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("type".equals(summaryField)) {
                        try {
                            // The server value is uppercased with Locale.US so that it matches the
                            // constant name whatever the device's locale is. For example,
                            // "raven_opened" becomes RAVEN_OPENED.
                            message.actionLog.actionType = DirectActionType.valueOf(jsonParser.getText().toUpperCase(Locale.US));
                        } catch (IllegalArgumentException e) {
                            // A type this client does not know leaves the summary without one.
                        }
                    } else if ("count".equals(summaryField)) {
                        message.actionLog.count = jsonParser.getValueAsInt();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                if (message.actionLog.actionType == null) {
                    // A summary without a known type is shown as none.
                    message.actionLog = null;
                }
            } else if ("media".equals(field) && token == JsonToken.START_OBJECT) {
                // Plain media, linked to the message as content only and not as sharedMedia.
                message.content = Media.parseFromJson(jsonParser);
            } else if ("animated_media".equals(field) && token == JsonToken.START_OBJECT) {
                // The GIF goes through parseAnimatedMedia, which always returns a GifMedia, even
                // without a usable rendition.
                message.content = parseAnimatedMedia(jsonParser);
            } else if ("felix_share".equals(field) && token == JsonToken.START_OBJECT) {
                // The shared video and its caption are gathered into one IgtvShareContent. Other
                // fields in the share are skipped.
                IgtvShareContent share = new IgtvShareContent();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String shareField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("video".equals(shareField)) {
                        share.media = Media.parseFromJson(jsonParser);
                    } else if ("text".equals(shareField)) {
                        share.text = jsonParser.getText();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                message.content = share;
            } else if ("location".equals(field) && token == JsonToken.START_OBJECT) {
                // The venue is parsed by the place search's own reader.
                message.content = PlaceSearchResponse.parseVenue(jsonParser);
            } else if ("profile".equals(field) && token == JsonToken.START_OBJECT) {
                message.content = User.parseFromJson(jsonParser);
            } else if ("preview_medias".equals(field) && token == JsonToken.START_ARRAY) {
                // Preview pictures fill the image list and leave the content untouched.
                message.imageList = parseImages(jsonParser);
            } else if ("reel_share".equals(field) && token == JsonToken.START_OBJECT) {
                message.content = parseReelShare(jsonParser);
            } else if ("story_share".equals(field) && token == JsonToken.START_OBJECT) {
                message.content = parseStoryShare(jsonParser);
            } else if ("product_share".equals(field) && token == JsonToken.START_OBJECT) {
                // Only the product summary's data is kept, and it is null when the summary could
                // not be parsed. The shared post is wrapped as a feed item.
                ProductShareContent share = new ProductShareContent();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String shareField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("product".equals(shareField)) {
                        ProductSummary product = ProductSummary.parseFromJson(jsonParser);
                        share.product = product == null ? null : product.data;
                    } else if ("media".equals(shareField)) {
                        share.feedItem = FeedItem.forMedia(Media.parseFromJson(jsonParser));
                    } else if ("text".equals(shareField)) {
                        share.messageText = jsonParser.getText();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                message.content = share;
            } else if ("live_video_share".equals(field) && token == JsonToken.START_OBJECT) {
                // A shared live broadcast's state and caption go into a MessageExtra as the
                // content.
                MessageExtra share = new MessageExtra();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String shareField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("broadcast".equals(shareField)) {
                        share.broadcastState = BroadcastState.parseFromJson(jsonParser);
                    } else if ("text".equals(shareField)) {
                        share.text = jsonParser.getText();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                message.content = share;
            } else if ("live_viewer_invite".equals(field) && token == JsonToken.START_OBJECT) {
                // A live viewer invite keeps the broadcast state and its title, message and text.
                LiveViewerInviteContent invite = new LiveViewerInviteContent();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String inviteField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("broadcast".equals(inviteField)) {
                        invite.broadcastState = BroadcastState.parseFromJson(jsonParser);
                    } else if ("title".equals(inviteField)) {
                        invite.title = jsonParser.getText();
                    } else if ("message".equals(inviteField)) {
                        invite.message = jsonParser.getText();
                    } else if ("text".equals(inviteField)) {
                        invite.text = jsonParser.getText();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                message.content = invite;
            } else if ("video_call_event".equals(field) && token == JsonToken.START_OBJECT) {
                message.content = parseVideoCallEvent(jsonParser);
            } else if ("action_log".equals(field) && token == JsonToken.START_OBJECT) {
                // Only the description is read from an action log. It becomes the log's text.
                ActionLogContent log = new ActionLogContent();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String logField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("description".equals(logField)) {
                        log.text = jsonParser.getText();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                message.content = log;
            } else if ("placeholder".equals(field) && token == JsonToken.START_OBJECT) {
                // is_linked is read as a boolean and decides formatLinks. The server's message
                // becomes the placeholder's body.
                PlaceholderContent placeholder = new PlaceholderContent();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String placeholderField = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("title".equals(placeholderField)) {
                        placeholder.title = jsonParser.getText();
                    } else if ("message".equals(placeholderField)) {
                        placeholder.body = jsonParser.getText();
                    } else if ("is_linked".equals(placeholderField)) {
                        placeholder.formatLinks = jsonParser.getValueAsBoolean();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                message.content = placeholder;
            } else {
                jsonParser.skipChildren();
            }
        }
        return message;
    }

    // A story replied to, mentioning or reacted to; once the story is gone the server sends no media, and its item is
    // unavailable.
    private static ReelShareContent parseReelShare(JsonParser jsonParser) throws IOException {
        // The caller has already checked that the value is an object, so the loop reads its fields
        // directly.
        ReelShareContent share = new ReelShareContent();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("text".equals(field)) {
                share.text = jsonParser.getText();
            } else if ("type".equals(field)) {
                share.type = ReelMessageType.fromServerValue(jsonParser.getText());
            } else if ("reel_type".equals(field)) {
                share.shareType = ReelShareType.fromServerValue(jsonParser.getText());
            } else if ("reel_id".equals(field)) {
                share.reelId = jsonParser.getText();
            } else if ("reel_owner_id".equals(field)) {
                share.reelOwnerId = jsonParser.getText();
            } else if ("mentioned_username".equals(field)) {
                share.mentionedUsername = jsonParser.getText();
            } else if ("branded_content_partner".equals(field)) {
                share.brandedContentPartner = jsonParser.getText();
            } else if ("is_reel_reshare_cta_enabled".equals(field)) {
                // Only a literal true enables the call to action.
                share.showCta = token == JsonToken.VALUE_TRUE;
            } else if ("media".equals(field) && token == JsonToken.START_OBJECT) {
                share.media = Media.parseFromJson(jsonParser);
                // Kept where the reshare camera that the mention's button opens reads it.
                MediaCache.instance.put(share.media);
            } else {
                jsonParser.skipChildren();
            }
        }
        // When FeedItem.forMedia returns null, a blank feed item marked unavailable takes its
        // place, so the row always has a feed item to bind.
        share.feedItem = FeedItem.forMedia(share.media);
        if (share.feedItem == null) {
            share.feedItem = new FeedItem();
            share.feedItem.unavailable = true;
        }
        // When the owner id is missing, it is taken from the story media's author, if the media
        // has one.
        if (share.reelOwnerId == null && share.media != null && share.media.getUser() != null) {
            share.reelOwnerId = share.media.getUser().getId();
        }
        return share;
    }

    // A story item shared as it is; one the viewer may not see comes as the server's placeholder title and message.
    private static StoryShareContent parseStoryShare(JsonParser jsonParser) throws IOException {
        // The server's message field becomes the subtitle. Its title and message are kept as sent.
        StoryShareContent share = new StoryShareContent();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("text".equals(field)) {
                share.text = jsonParser.getText();
            } else if ("title".equals(field)) {
                share.title = jsonParser.getText();
            } else if ("message".equals(field)) {
                share.subtitle = jsonParser.getText();
            } else if ("reel_type".equals(field)) {
                share.shareType = ReelShareType.fromServerValue(jsonParser.getText());
            } else if ("reel_id".equals(field)) {
                share.reelId = jsonParser.getText();
            } else if ("media".equals(field) && token == JsonToken.START_OBJECT) {
                share.media = Media.parseFromJson(jsonParser);
            } else {
                jsonParser.skipChildren();
            }
        }
        return share;
    }

    // A video call event: what happened, to whom, and the server's sentence with its styled runs.
    private static VideoCallEvent parseVideoCallEvent(JsonParser jsonParser) throws IOException {
        // The event's action type is mapped from the server value. Its description is the plain
        // sentence, and text_attributes adds styled ranges over it.
        VideoCallEvent event = new VideoCallEvent();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("action".equals(field)) {
                event.type = VideoCallEventType.fromServerValue(jsonParser.getText());
            } else if ("participant_id".equals(field)) {
                event.participantId = jsonParser.getText();
            } else if ("description".equals(field)) {
                event.description = jsonParser.getText();
            } else if ("text_attributes".equals(field) && token == JsonToken.START_ARRAY) {
                // Each array element is read as one range. The intent field becomes the range's
                // url.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    TextEntity entity = new TextEntity();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String entityField = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("start".equals(entityField)) {
                            entity.start = jsonParser.getValueAsInt();
                        } else if ("end".equals(entityField)) {
                            entity.end = jsonParser.getValueAsInt();
                        } else if ("bold".equals(entityField)) {
                            entity.bold = jsonParser.getValueAsBoolean();
                        } else if ("color".equals(entityField)) {
                            entity.color = jsonParser.getText();
                        } else if ("intent".equals(entityField)) {
                            entity.url = jsonParser.getText();
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    event.entities.add(entity);
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return event;
    }

    // The pictures of a shared item's posts, as its message's grid shows them.
    private static List parseImages(JsonParser jsonParser) throws IOException {
        // Reads an already opened media array. Entries that do not parse or have no image url are
        // left out, so the list may be shorter than the array. Each remaining picture becomes a
        // single candidate with a width and height of zero.
        List images = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            Media media = Media.parseFromJson(jsonParser);
            if (media != null && media.getImageUrl() != null) {
                images.add(new ImageItem(new ImageCandidate(media.getImageUrl(), 0, 0)));
            }
        }
        return images;
    }

    // A GIF: its id and its fixed-height rendition, as the gif search reads them (GiphyResult).
    private static GifMedia parseAnimatedMedia(JsonParser jsonParser) throws IOException {
        // With no usable rendition, the GIF keeps its id but gets a null url and zero width and
        // height.
        GiphyResult gif = GiphyResult.parseFromJson(jsonParser);
        GiphyImageVariant image = gif.images != null ? gif.images.image : null;
        return image != null ? new GifMedia(gif.id, image.url, image.getWidth(), image.getHeight(), false) : new GifMedia(gif.id, null, 0, 0, false);
    }

    /**
     * "raven_media" maps to EXPIRING_MEDIA. Any other value is uppercased with Locale.US and
     * matched to a constant name, so "text" becomes TEXT. A value with no matching constant also
     * falls back to TEXT.
     */
    private static MessageType typeOf(String itemType) {
        if ("raven_media".equals(itemType)) {
            return MessageType.EXPIRING_MEDIA;
        }
        try {
            return MessageType.valueOf(itemType.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return MessageType.TEXT;
        }
    }

    /**
     * Scans the thread's members in order and returns the first one whose id equals the message's
     * user id. Returns null when no member matches.
     */
    private static User senderOf(DirectThread thread, String userId) {
        for (Object user : thread.users) {
            if (((User) user).getId().equals(userId)) {
                return (User) user;
            }
        }
        return null;
    }
}
