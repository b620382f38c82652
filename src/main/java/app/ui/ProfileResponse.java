/*
 * Reads a profile answer from a Jackson stream whose current token is the object's opening brace,
 * filling the user, reel, broadcast and pending request fields by key.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** The server's answer for a profile: the user, their live broadcast and story reel, a pending thread request, the editable profile. */
public class ProfileResponse {
    public GenderConstants user;
    public BroadcastState broadcast;
    public ReelContainer reel;
    public ThreadRequest request;
    public Object profile;

    public static ProfileResponse parseFromJson(JsonParser jsonParser) throws IOException {
        ProfileResponse response = new ProfileResponse();
        // A value that is not an object, such as JSON null, is skipped and yields an empty
        // response rather than an error.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return response;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Steps from the field name to its value so each nested parser starts on that value;
            // keys not matched below are skipped whole, nested content included.
            jsonParser.nextToken();
            if ("user".equals(field)) {
                response.user = GenderConstants.parseFromJson(jsonParser);
            } else if ("reel".equals(field)) {
                response.reel = ReelContainer.parseFromJson(jsonParser);
            } else if ("broadcast".equals(field)) {
                response.broadcast = BroadcastState.parseFromJson(jsonParser);
            } else if ("request".equals(field)) {
                response.request = ReelStatusResponse.parseRequest(jsonParser);
            } else {
                jsonParser.skipChildren();
            }
        }
        return response;
    }
}
