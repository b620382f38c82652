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

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("thread".equals(fieldName)) {
            this.thread = parseThread(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    public static DirectThread parseThread(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        DirectThread thread = new DirectThread();
        List<DirectMessage> items = new ArrayList<>();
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
                thread.muted = token == JsonToken.VALUE_TRUE;
            } else if ("pending".equals(field)) {
                thread.pending = token == JsonToken.VALUE_TRUE;
            } else if ("inviter".equals(field)) {
                thread.inviter = User.parseFromJson(jsonParser);
            } else if ("users".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    User user = User.parseFromJson(jsonParser);
                    if (user != null) {
                        thread.users.add(user);
                    }
                }
            } else if ("items".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    items.add(parseMessage(jsonParser));
                }
            } else if ("has_older".equals(field)) {
                thread.pagingState.moreAvailable = token == JsonToken.VALUE_TRUE;
            } else {
                jsonParser.skipChildren();
            }
        }
        List<String> recipientIds = new ArrayList<>();
        for (Object user : thread.users) {
            recipientIds.add(((User) user).getId());
        }
        thread.threadKey = new DirectThreadKey(thread.threadId, recipientIds);
        // The server lists the newest message first; the thread keeps them in the order they were sent.
        Collections.reverse(items);
        for (DirectMessage message : items) {
            message.threadId = thread.threadId;
            message.sender = senderOf(thread, message.userId);
            thread.messages.add(message);
        }
        if (!items.isEmpty()) {
            thread.latestMessage = items.get(items.size() - 1);
            thread.lastActivityTimestamp = thread.latestMessage.timestampMicros;
        }
        return thread;
    }

    public static DirectMessage parseMessage(JsonParser jsonParser) throws IOException {
        DirectMessage message = new DirectMessage();
        message.uploadStatus = MediaUploadStatus.UPLOADED;
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return message;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("item_id".equals(field)) {
                message.itemId = jsonParser.getText();
                message.id = message.itemId;
                message.serverId = message.itemId;
            } else if ("user_id".equals(field)) {
                message.userId = jsonParser.getText();
                message.senderId = message.userId;
            } else if ("timestamp".equals(field)) {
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
            } else if ("media".equals(field) && token == JsonToken.START_OBJECT) {
                message.content = Media.parseFromJson(jsonParser);
            } else if ("felix_share".equals(field) && token == JsonToken.START_OBJECT) {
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
                message.content = PlaceSearchResponse.parseVenue(jsonParser);
            } else if ("profile".equals(field) && token == JsonToken.START_OBJECT) {
                message.content = User.parseFromJson(jsonParser);
            } else if ("preview_medias".equals(field) && token == JsonToken.START_ARRAY) {
                message.imageList = parseImages(jsonParser);
            } else if ("placeholder".equals(field) && token == JsonToken.START_OBJECT) {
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

    // The pictures of a shared item's posts, as its message's grid shows them.
    private static List parseImages(JsonParser jsonParser) throws IOException {
        List images = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            Media media = Media.parseFromJson(jsonParser);
            if (media != null && media.getImageUrl() != null) {
                images.add(new ImageItem(new ImageCandidate(media.getImageUrl(), 0, 0)));
            }
        }
        return images;
    }

    private static MessageType typeOf(String itemType) {
        try {
            return MessageType.valueOf(itemType.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return MessageType.TEXT;
        }
    }

    private static User senderOf(DirectThread thread, String userId) {
        for (Object user : thread.users) {
            if (((User) user).getId().equals(userId)) {
                return (User) user;
            }
        }
        return null;
    }
}
