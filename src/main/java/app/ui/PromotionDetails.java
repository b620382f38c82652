package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/** The promotion screen's answer: one promoted post with all of its promotion. */
public final class PromotionDetails extends PromotedMedia {
    public static PromotionDetails parseFromJson(JsonParser parser) throws IOException {
        return (PromotionDetails) new PromotionDetails().read(parser);
    }
}
