/*
 * Holds a promoted post's fields and fills them from a JSON object through PromotionInfo's field
 * reader. Subclasses reuse read and cast its result.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/** A promoted post: the post's id, caption and image, and its promotion. */
public class PromotedMedia {
    public String mediaId;
    public String caption;
    public String mediaUrl;
    public PromotionInfo info;
    public Payment payment;

    public static final class Payment {
        public PaymentMethod method;
    }

    public static final class PaymentMethod {
        public String label;
    }

    public PromotionInfo getPromotionInfo() {
        return this.info;
    }

    public String getCaption() {
        return this.caption;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    /**
     * The parser must stand on the object's START_OBJECT, and afterwards it stands on the matching
     * END_OBJECT. Unknown or null fields are skipped, which leaves their members unset.
     */
    public final PromotedMedia read(JsonParser parser) throws IOException {
        PromotionInfo.readFields(parser, (name, p) -> {
            switch (name) {
                case "media_id": this.mediaId = p.getText(); return true;
                case "caption": this.caption = p.getText(); return true;
                case "media_url": this.mediaUrl = p.getText(); return true;
                // The nested object is consumed whole by PromotionInfo.parseFromJson.
                case "promotion_info": this.info = PromotionInfo.parseFromJson(p); return true;
                default: return false;
            }
        });
        return this;
    }
}
