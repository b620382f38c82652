/*
 * Parses the builds array into OxygenBuild objects and leaves every other field to ApiResponse.
 * Each array element is read as an object whose build_number, download_uri and checksum fill one
 * build, and a field that is absent keeps its default of 0 or null.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The internal build service's answer: the builds newer than this one, newest first, and its HTTP status. */
public final class OxygenFetchResponse extends ApiResponse {
    public List builds;
    public int mStatusCode;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A builds value that is not an array goes to the base parser instead.
        if (!"builds".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        this.builds = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            OxygenBuild build = new OxygenBuild();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String field = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("build_number".equals(field)) {
                    build.buildNumber = jsonParser.getIntValue();
                } else if ("download_uri".equals(field)) {
                    build.downloadUrl = jsonParser.getText();
                } else if ("checksum".equals(field)) {
                    build.checksum = jsonParser.getText();
                } else {
                    // Unknown fields are skipped with their nested contents, so the loop stays on
                    // this object's own fields.
                    jsonParser.skipChildren();
                }
            }
            this.builds.add(build);
        }
        // true tells the base parser the field was consumed.
        return true;
    }
}
