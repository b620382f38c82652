/*
 * Parses the promotions list response. Each of the three section fields is read into a Section of
 * promoted posts, and every other field goes to the base class.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The promotions list: the account's promoted posts, pending, active and ended. */
public final class LandingPageResponse extends ApiResponse {
    public Section pending;
    public Section active;
    public Section ended;

    public static final class Section {
        public final List<PromotedItem> posts = new ArrayList<PromotedItem>();
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser parser) throws IOException {
        if (!"pending".equals(fieldName) && !"active".equals(fieldName) && !"ended".equals(fieldName)) {
            return super.parseField(fieldName, parser);
        }
        // A fresh Section is made for each field, so a repeated field replaces the earlier one. A
        // section missing from the JSON leaves its field null.
        final Section section = new Section();
        PromotionInfo.readFields(parser, (name, p) -> {
            // Only a posts array is consumed here. Returning false reports that this callback did
            // not read the field.
            if (!"posts".equals(name) || p.getCurrentToken() != JsonToken.START_ARRAY) {
                return false;
            }
            // Each element up to the array's END_ARRAY is read as one PromotedMedia.
            while (p.nextToken() != JsonToken.END_ARRAY) {
                section.posts.add(new PromotedItem(new PromotedMedia().read(p)));
            }
            return true;
        });
        if ("pending".equals(fieldName)) {
            this.pending = section;
        } else if ("active".equals(fieldName)) {
            this.active = section;
        } else {
            this.ended = section;
        }
        return true;
    }
}
