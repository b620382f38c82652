package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The header a reel's cover carries, as the backend sends it: the text laid over the cover.
public final class ReelHeader {
    public String text;

    public static ReelHeader parseFromJson(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        ReelHeader header = new ReelHeader();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("text".equals(field)) {
                header.text = jsonParser.getValueAsString();
            } else {
                jsonParser.skipChildren();
            }
        }
        return header;
    }
}
