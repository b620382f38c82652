/*
 * A mutable bag of sticker fields: geometry, flags, and optional targets such as a user, hashtag,
 * place, poll, question sticker, music track or product. toJson writes a list of these as one JSON
 * array string. For each sticker it writes the kind and geometry, then one nested object per
 * target that is set. zIndex, pinned, hidden, place, product, position and the tap, media and
 * highlight fields are not part of that output.
 */
package app.ui;

import com.dalnera.model.venue.Venue;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.shopping.Product;
// A sticker or tag placed on a story item, with its position, size and what it points at.
public final class ReelMention {
    /**
     * toJson reads this through name(), so it must be set on any sticker passed there.
     */
    public ReelContextType type;
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public int zIndex;
    public boolean pinned;
    public boolean hidden;
    public String userId;
    public User owner;
    public Hashtag hashtag;
    public Venue place;
    public MusicTrackModel musicTrack;
    public PollInfo poll;
    public StickerData sticker;
    public Product product;
    public int position;
    public String tapSource;
    public String mediaId;
    public String highlightReelId;
    public String highlightOwnerId;

    public ReelMention() {
    }

    /**
     * Sets only the kind and the hashtag; every other field keeps its Java default.
     */
    public ReelMention(Hashtag hashtag) {
        this.type = ReelContextType.HASHTAG;
        this.hashtag = hashtag;
    }

    public PollInfo getPoll() {
        return this.poll;
    }

    public Product getProduct() {
        return this.product;
    }

    // A story's stickers as its upload sends them (story_stickers), in the shape a story item's stickers are read in: each
    // one's kind, place and turn, and what its model holds.
    public static String toJson(java.util.List<ReelMention> stickers) {
        // The generator writes into an in-memory StringWriter. try-with-resources closes the
        // generator, which flushes its buffer before out is read at the end.
        java.io.StringWriter out = new java.io.StringWriter();
        try (com.fasterxml.jackson.core.JsonGenerator json = JsonFactoryHolder.factory.createGenerator(out)) {
            json.writeStartArray();
            for (ReelMention sticker : stickers) {
                json.writeStartObject();
                // The kind is the constant's name lower-cased with a fixed US locale, so HASHTAG
                // gives "hashtag" whatever the device locale.
                json.writeStringField("type", sticker.type.name().toLowerCase(java.util.Locale.US));
                json.writeNumberField("x", sticker.x);
                json.writeNumberField("y", sticker.y);
                json.writeNumberField("width", sticker.width);
                json.writeNumberField("height", sticker.height);
                json.writeNumberField("rotation", sticker.rotation);
                // Targets are checked independently, so one sticker can carry several nested
                // objects. A user is written only when userId is set, and its username is null
                // when owner is missing.
                if (sticker.userId != null) {
                    json.writeObjectFieldStart("user");
                    json.writeStringField("pk", sticker.userId);
                    json.writeStringField("username", sticker.owner != null ? sticker.owner.getUsername() : null);
                    json.writeEndObject();
                }
                // Only the hashtag's name is written.
                if (sticker.hashtag != null) {
                    json.writeObjectFieldStart("hashtag");
                    json.writeStringField("name", sticker.hashtag.name);
                    json.writeEndObject();
                }
                // Options keep list order and carry only their text; a present poll needs a
                // non-null options list.
                if (sticker.poll != null) {
                    json.writeObjectFieldStart("poll");
                    json.writeStringField("question", sticker.poll.question);
                    json.writeArrayFieldStart("options");
                    for (PollOption option : sticker.poll.options) {
                        json.writeStartObject();
                        json.writeStringField("text", option.text);
                        json.writeEndObject();
                    }
                    json.writeEndArray();
                    json.writeEndObject();
                }
                // The sticker model goes under the key "question", with its question text and both
                // colours written as given.
                if (sticker.sticker != null) {
                    json.writeObjectFieldStart("question");
                    json.writeStringField("question", sticker.sticker.question);
                    json.writeStringField("text_color", sticker.sticker.textColor);
                    json.writeStringField("background_color", sticker.sticker.backgroundColor);
                    json.writeEndObject();
                }
                // The track's fields come from ComposeParamsFactory and are each passed to
                // writeObjectField. Each value must therefore be of a type this generator can
                // serialize.
                if (sticker.musicTrack != null) {
                    json.writeObjectFieldStart("music_overlay");
                    for (java.util.Map.Entry<String, Object> field : ComposeParamsFactory.create(sticker.musicTrack).entrySet()) {
                        json.writeObjectField(field.getKey(), field.getValue());
                    }
                    json.writeEndObject();
                }
                json.writeEndObject();
            }
            json.writeEndArray();
        } catch (java.io.IOException e) {
            // Any IOException is rethrown as UncheckedIOException, so callers need no throws
            // clause.
            throw new java.io.UncheckedIOException(e);
        }
        return out.toString();
    }
}
