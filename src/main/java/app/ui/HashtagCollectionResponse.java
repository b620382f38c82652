package app.ui;

import com.dalnera.model.hashtag.response.HashtagCollection;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

// The backend's answer with a list of hashtags under "tags" (or "hashtags", as a follow list sends them), each as a hashtag's info.
public final class HashtagCollectionResponse extends HashtagCollection {
    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if (("tags".equals(fieldName) || "hashtags".equals(fieldName)) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            this.hashtags = new ArrayList<>();
            while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                HashtagInfoResponse tag = new HashtagInfoResponse();
                tag.parse(jsonParser);
                if (tag.hashtag.name != null) {
                    this.hashtags.add(tag.hashtag);
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
