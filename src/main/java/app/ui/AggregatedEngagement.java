package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The likes or comments that a post's original post gathered, told as one line of its comment thread: how many, of which kind, and the link to that original post.
public final class AggregatedEngagement {
    public Integer count;
    public String target;
    public EngagementType type;

    public static AggregatedEngagement parseFromJson(JsonParser jsonParser) throws IOException {
        AggregatedEngagement engagement = new AggregatedEngagement();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("count".equals(field)) {
                engagement.count = jsonParser.getValueAsInt();
            } else if ("target".equals(field)) {
                engagement.target = jsonParser.getValueAsString();
            } else if ("type".equals(field)) {
                engagement.type = EngagementType.valueOf(jsonParser.getValueAsString().toUpperCase(java.util.Locale.US));
            } else {
                jsonParser.skipChildren();
            }
        }
        // A line needs its count, kind and link.
        return engagement.count == null || engagement.target == null || engagement.type == null ? null : engagement;
    }
}
