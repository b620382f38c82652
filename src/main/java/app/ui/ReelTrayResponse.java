/*
 * Parses the reels tray reply as ApiResponse hands each top-level field to parseField. A "tray"
 * array becomes ReelModel objects through parseReel, and a "dismiss_cards" array fills an ordered
 * set of cards. Reels or cards without an id are dropped, and any other field goes back to the
 * base class. While a reel is parsed, its live broadcast or its ended broadcasts go to
 * BroadcastCache.addLiveItems as the reel's items. ReelTrayFetcher then merges the reels into the
 * session's store.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// The story tray as the backend sends it: the followed accounts' reels in tray order, without their items.
public class ReelTrayResponse extends ApiResponse {
    public final List<ReelModel> reels = new ArrayList<>();
    // The camera upsell cards that come with the tray.
    public final Set<DismissCard> dismissCards = new LinkedHashSet<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("tray".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                ReelModel reel = parseReel(jsonParser);
                // Reels without an id are dropped; the store keys its entries by reel id.
                if (reel != null && reel.id != null) {
                    this.reels.add(reel);
                }
            }
            return true;
        }
        if ("dismiss_cards".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                DismissCard card = DismissCard.parseFromJson(jsonParser);
                // Cards without an id are dropped like id-less reels.
                if (card != null && card.id != null) {
                    this.dismissCards.add(card);
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    /**
     * A non-object element is skipped whole and yields null. Inside an object, each pass reads a
     * field name and then advances to its value, and unknown fields are skipped whole, so the loop
     * stays on field names.
     */
    static ReelModel parseReel(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        ReelModel reel = new ReelModel();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A JSON null leaves the field at its default; for example, "user": null keeps the
            // owner unset.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "id":
                    reel.id = jsonParser.getValueAsString();
                    break;
                case "user":
                    User user = User.parseFromJson(jsonParser);
                    // A user that fails to parse leaves the reel without an owner.
                    reel.owner = user != null ? new UserReelOwner(user) : null;
                    break;
                case "title":
                    reel.title = jsonParser.getValueAsString();
                    break;
                case "latest_reel_media":
                    // Jackson's getValueAsLong gives 0 for a value it cannot convert, so such a
                    // value reads as 0.
                    reel.latestReelMedia = jsonParser.getValueAsLong();
                    break;
                case "seen":
                    reel.seenTimestamp = jsonParser.getValueAsLong();
                    break;
                case "prefetch_count":
                    reel.prefetchCount = jsonParser.getValueAsInt();
                    break;
                case "muted":
                    reel.isMuted = jsonParser.getValueAsBoolean();
                    break;
                case "header":
                    reel.header = ReelHeader.parseFromJson(jsonParser);
                    break;
                case "has_besties_media":
                    reel.closeFriends = jsonParser.getValueAsBoolean();
                    break;
                case "broadcast":
                    // A ring that is live: its broadcast is its item.
                    reel.broadcast = reel.broadcastState = BroadcastState.parseFromJson(jsonParser);
                    // The same object fills both fields and is handed to addLiveItems as a
                    // one-element list.
                    BroadcastCache.addLiveItems(reel, Collections.singletonList(reel.broadcast));
                    break;
                case "post_live_broadcasts":
                    // A ring of ended broadcasts: their replays are its items.
                    reel.postLive = true;
                    List<BroadcastState> replays = new ArrayList<>();
                    // Reads to the array's end, handing each element to
                    // BroadcastState.parseFromJson as it stands.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        replays.add(BroadcastState.parseFromJson(jsonParser));
                    }
                    BroadcastCache.addLiveItems(reel, replays);
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        // A reel comes back even without an id; the tray loop drops it.
        return reel;
    }
}
