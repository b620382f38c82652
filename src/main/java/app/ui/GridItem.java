/*
 * Builds explore grid cells either from a single post or from a JSON object describing a featured
 * unit. parseFromJson walks the object field by field and hands nested objects to private helpers.
 * Each helper consumes its own object or array up to the closing token, so the outer loop resumes
 * at the next field. The payload is whichever model field came last, and an id of the form
 * kind:position is set at the end.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// A cell of an explore spotlight row: a post shown in the row's column, or the row's featured unit, whose
// model (a spotlight, an account-recommendation carousel) is its payload.
public class GridItem extends FeedItem {
    /**
     * Stays MEDIA when the JSON carries no kind field.
     */
    public SpotlightKind kind = SpotlightKind.MEDIA;
    // The featured unit's side in its row (0 left, 1 right) and the grid position (post index) where its row starts.
    public int alignment;
    public int position;
    // Why a featured post is shown (who liked it or follows its author), as its row carries it.
    public final SpotlightItemData data = new SpotlightItemData();

    /**
     * Wraps an already parsed post and takes the post's own id, unlike parsed units, whose id is
     * built from kind and position.
     */
    public static GridItem forMedia(Media media) {
        GridItem item = new GridItem();
        item.media = media;
        item.id = media.getId();
        return item;
    }

    // A featured unit of an explore page as the backend sends it: its kind, place and model.
    public static GridItem parseFromJson(JsonParser parser) throws IOException {
        GridItem item = new GridItem();
        // Set when kind names no known SpotlightKind. The object is still read to its end before
        // null is returned, so the parser stays aligned for the caller.
        boolean unknownKind = false;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the field name onto its value, so each branch below reads or skips the
            // value itself.
            parser.nextToken();
            if ("kind".equals(field)) {
                try {
                    // The name is upper-cased in a fixed locale, so media becomes MEDIA; an
                    // unmatched name throws and is caught below.
                    item.kind = SpotlightKind.valueOf(parser.getText().toUpperCase(java.util.Locale.US));
                } catch (IllegalArgumentException e) {
                    unknownKind = true;
                }
            } else if ("position".equals(field)) {
                item.position = parser.getValueAsInt();
            } else if ("alignment".equals(field)) {
                item.alignment = parser.getValueAsInt();
            } else if ("spotlight".equals(field)) {
                item.payload = parseSpotlight(parser);
            } else if ("account_recs".equals(field)) {
                item.payload = parseAccountRecs(parser);
            } else if ("media".equals(field)) {
                // A featured post: kept where the feed it opens looks its first post up.
                item.media = MediaCache.instance.put(Media.parseFromJson(parser));
                // The payload wraps the same cached post as a MEDIA spotlight item.
                item.payload = new SpotlightItem(FeedItem.forMedia(item.media), SpotlightKind.MEDIA);
            } else if ("discovery_info".equals(field)) {
                item.data.discoveryInfo = parseDiscoveryInfo(parser);
            } else {
                // Unknown fields are skipped whole, including any nested objects or arrays.
                parser.skipChildren();
            }
        }
        if (unknownKind) {
            return null;
        }
        // For example, kind MEDIA at position 12 gives the id MEDIA:12, so two units with the same
        // kind and position share an id.
        item.id = item.kind + ":" + item.position;
        return item;
    }

    private static DiscoveryItemInfo parseDiscoveryInfo(JsonParser parser) throws IOException {
        DiscoveryItemInfo info = new DiscoveryItemInfo();
        // Starting with an empty list keeps info.users non-null even when the users field is
        // absent.
        info.users = new java.util.ArrayList<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("kind".equals(field)) {
                // An unmatched kind name throws IllegalArgumentException, which is not caught here
                // and so ends the whole parse.
                info.kind = DiscoveryItemKind.valueOf(parser.getText().toUpperCase(java.util.Locale.US));
            } else if ("users".equals(field)) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    info.users.add(User.parseFromJson(parser));
                }
            } else {
                parser.skipChildren();
            }
        }
        return info;
    }

    private static SpotlightModel parseSpotlight(JsonParser parser) throws IOException {
        SpotlightModel model = new SpotlightModel();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(field)) {
                // The image comes from the nested media object; of the other fields, only the
                // listed strings are kept.
                model.image = Media.parseFromJson(parser);
            } else if ("id".equals(field)) {
                model.id = parser.getText();
            } else if ("type".equals(field)) {
                model.type = parser.getText();
            } else if ("header".equals(field)) {
                model.headerText = parser.getText();
            } else if ("subheader".equals(field)) {
                model.subheaderText = parser.getText();
            } else if ("title".equals(field)) {
                model.title = parser.getText();
            } else if ("super_title".equals(field)) {
                model.superTitle = parser.getText();
            } else {
                parser.skipChildren();
            }
        }
        return model;
    }

    private static AccountRecsModel parseAccountRecs(JsonParser parser) throws IOException {
        AccountRecsModel model = new AccountRecsModel();
        // Each array element is one recommendation object, read until the closing bracket.
        while (parser.nextToken() == JsonToken.START_OBJECT) {
            AccountRecItem rec = null;
            User user = null;
            String title = null;
            String subtitle = null;
            java.util.List<Media> media = new java.util.ArrayList<>();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                if ("user".equals(field)) {
                    user = User.parseFromJson(parser);
                } else if ("title".equals(field)) {
                    title = parser.getText();
                } else if ("subtitle".equals(field)) {
                    subtitle = parser.getText();
                } else if ("media".equals(field)) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        media.add(Media.parseFromJson(parser));
                    }
                } else {
                    parser.skipChildren();
                }
            }
            // Entries without a user are dropped along with their title, subtitle and media; for
            // example, three entries with one user missing yield two items.
            if (user != null) {
                rec = new AccountRecItem(user.getId(), AccountRecItem.Type.USER);
                rec.user = user;
                rec.title = title;
                rec.subtitle = subtitle;
                rec.mediaList = media;
                model.items.add(rec);
            }
        }
        return model;
    }
}
