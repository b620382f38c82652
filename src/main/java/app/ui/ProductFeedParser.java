package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** A page of a product's media feed: the paging fields of any feed and its items as Media. */
public class ProductFeedParser extends FeedResponse {
    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("items".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Media media = parseMedia(jsonParser);
                if (media != null) {
                    this.items.add(media);
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    private static Media parseMedia(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        Media media = new Media();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "id":
                    media.id = jsonParser.getValueAsString();
                    break;
                case "pk":
                    media.pk = jsonParser.getValueAsString();
                    break;
                case "media_type":
                    media.mediaType = jsonParser.getValueAsInt() == MediaType.VIDEO.getId() ? MediaType.VIDEO : MediaType.PHOTO;
                    break;
                case "taken_at":
                    media.takenAt = jsonParser.getValueAsLong();
                    break;
                case "user":
                    media.user = User.parseFromJson(jsonParser);
                    break;
                case "image_url":
                    media.imageUrl = jsonParser.getText();
                    break;
                case "thumbnail_url":
                    media.thumbnailUrl = jsonParser.getText();
                    break;
                case "video_url":
                    media.videoUrl = jsonParser.getText();
                    break;
                case "video_duration":
                    media.videoDuration = jsonParser.getValueAsDouble();
                    break;
                case "like_count":
                    media.likeCount = jsonParser.getValueAsInt();
                    break;
                case "comment_count":
                    media.commentCount = jsonParser.getValueAsInt();
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        return media.id == null && media.pk == null ? null : media;
    }
}
