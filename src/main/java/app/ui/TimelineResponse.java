/*
 * Parses one page of the home timeline response by overriding the feed parser's field hook for two
 * fields and leaving every other field to the parent. The items array is walked one wrapper at a
 * time. Posts are parsed as media, cached and appended; the end marker becomes an end-of-feed
 * item; any other wrapper whose name matches a feed item type other than MEDIA is built by
 * parseUnit into a HomeFeedUnit. A megaphone object becomes an ACTIVATOR feed item whose payload
 * lists its steps. Every reader here starts with the parser on a value's first token and consumes
 * that whole value, so the caller's next nextToken lands on the following field or element.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

// One page of the home timeline: its items come wrapped, a post as media_or_ad and the "all caught up" marker as
// end_of_feed_demarcator, a feed unit under its kind's name (suggested_users, group_header, tile_unit, ...); a
// megaphone brings the prompt shown above the feed.
public final class TimelineResponse extends FeedResponse {
    /**
     * Called with the parser already on the field's value. Returning true reports that the field
     * was read here, so the parent does not handle it.
     */
    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("megaphone".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // The parsed megaphone is stored on this response, and a later megaphone field
            // replaces it.
            this.megaphone = parseMegaphone(jsonParser);
            return true;
        }
        // A megaphone that is not an object, an items value that is not an array, and every other
        // field fall through to the parent's handling.
        if (!"items".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        // Each array element is an object, and the loop ends at the END_ARRAY that closes the
        // items.
        while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
            // An element can hold more than one wrapper key, and each one is read in turn until
            // the element's END_OBJECT.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String kind = jsonParser.getCurrentName();
                // Moves from the wrapper's name onto its value, which is where every parser below
                // expects to start.
                jsonParser.nextToken();
                if ("media_or_ad".equals(kind)) {
                    // A post that parses to null is neither cached nor added.
                    Media media = Media.parseFromJson(jsonParser);
                    if (media != null) {
                        // Kept where the screens a post opens (its comment thread) read it.
                        MediaCache.instance.put(media);
                        this.items.add(media);
                    }
                } else if ("end_of_feed_demarcator".equals(kind)) {
                    // The demarcator takes its place in the item list in feed order, like a post.
                    this.items.add(parseDemarcator(jsonParser));
                } else {
                    // For example, "suggested_users" maps to SUGGESTED_USERS, while "media" or a
                    // name with no matching type gives null.
                    FeedItemType type = unitType(kind);
                    if (type == null) {
                        // Skips the whole unknown value so that the next nextToken reaches the
                        // element's next key.
                        jsonParser.skipChildren();
                    } else {
                        HomeFeedUnit unit = parseUnit(type, jsonParser);
                        // parseUnit returns null for an explore story without media and for types
                        // it has no case for, and those are dropped.
                        if (unit != null) {
                            this.items.add(unit);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Fills an ACTIVATOR item field by field until the megaphone's END_OBJECT. Fields it does not
     * know, including nested arrays and objects, are skipped whole.
     */
    private static FeedItem parseMegaphone(JsonParser jsonParser) throws IOException {
        FeedItem megaphone = new FeedItem();
        megaphone.type = FeedItemType.ACTIVATOR;
        ActivatorData steps = new ActivatorData();
        megaphone.payload = steps;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                megaphone.id = jsonParser.getValueAsString();
            } else if ("title".equals(field)) {
                megaphone.title = jsonParser.getValueAsString();
            } else if ("message".equals(field)) {
                megaphone.caption = jsonParser.getValueAsString();
            } else if ("activators".equals(field) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                    ActivatorsRow row = parseActivator(jsonParser);
                    // An activator of a kind this version doesn't know has no step to start: it is left out.
                    if (row.kind != null) {
                        steps.items.add(row);
                    }
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return megaphone;
    }

    /**
     * Reads one activator object. The activator's title goes into the row's subtitle and its
     * image_url into badgeUrl.
     */
    private static ActivatorsRow parseActivator(JsonParser jsonParser) throws IOException {
        ActivatorsRow row = new ActivatorsRow();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("kind".equals(field)) {
                try {
                    // Upper-cased with a fixed locale, so "some_step" is looked up as SOME_STEP
                    // whatever the device's language. valueOf throws for a name the enum lacks.
                    row.kind = ActivatorType.valueOf(jsonParser.getValueAsString().toUpperCase(Locale.US));
                } catch (IllegalArgumentException e) {
                    // Marks the row as unknown so that parseMegaphone leaves it out.
                    row.kind = null;
                }
            } else if ("title".equals(field)) {
                row.subtitle = jsonParser.getValueAsString();
            } else if ("description".equals(field)) {
                row.description = jsonParser.getValueAsString();
            } else if ("button_text".equals(field)) {
                row.buttonText = jsonParser.getValueAsString();
            } else if ("image_url".equals(field)) {
                row.badgeUrl = jsonParser.getValueAsString();
            } else {
                jsonParser.skipChildren();
            }
        }
        return row;
    }

    /**
     * Reads an end-of-feed object; it is used both for the end_of_feed_demarcator wrapper and for
     * END_OF_FEED_UNIT.
     */
    private static EndOfFeedItem parseDemarcator(JsonParser jsonParser) throws IOException {
        EndOfFeedItem item = new EndOfFeedItem();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                item.id = jsonParser.getValueAsString();
            } else if ("title".equals(field)) {
                item.title = jsonParser.getValueAsString();
            } else if ("subtitle".equals(field)) {
                item.subtitle = jsonParser.getValueAsString();
            } else if ("tracking_token".equals(field)) {
                item.trackingToken = jsonParser.getValueAsString();
            } else if ("about_url".equals(field)) {
                item.aboutUrl = jsonParser.getValueAsString();
            } else {
                jsonParser.skipChildren();
            }
        }
        return item;
    }

    /**
     * Matches the name against every feed item type. MEDIA is excluded, so a wrapper named media
     * is skipped rather than built as a unit.
     */
    private static FeedItemType unitType(String kind) {
        String name = kind.toUpperCase(Locale.US);
        for (FeedItemType type : FeedItemType.values()) {
            if (type != FeedItemType.MEDIA && type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /** Reads one element of an array. */
    private interface ElementReader {
        void read(JsonParser jsonParser) throws IOException;
    }

    /**
     * Expects the parser on START_ARRAY. Each nextToken puts it on an element's first token, and
     * the reader must consume that element completely, or the loop would treat the element's inner
     * tokens as elements. Returns true so it can serve as a field callback's "handled" result.
     */
    private static boolean readArray(JsonParser jsonParser, ElementReader reader) throws IOException {
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            reader.read(jsonParser);
        }
        return true;
    }

    /**
     * Adds each post that parses to the given list and leaves out elements for which
     * Media.parseFromJson returns null.
     */
    private static boolean readMedia(JsonParser jsonParser, List list) throws IOException {
        return readArray(jsonParser, p -> {
            Media media = Media.parseFromJson(p);
            if (media != null) {
                list.add(media);
            }
        });
    }

    // Each unit in the shape its binder takes: suggestions as a MediaItemSource of cards, a facepile, invites, a
    // business prompt, stories with their reels, a group's header or separator, a story of a group, a see-more row, a tile
    // grid of posts.
    private static HomeFeedUnit parseUnit(FeedItemType type, JsonParser jsonParser) throws IOException {
        // Each case fills its model through PromotionInfo.readFields, whose callback returns true
        // for a field it took and false otherwise. The model is then wrapped in a HomeFeedUnit
        // keyed by the model's id.
        switch (type) {
            case END_OF_FEED_UNIT: {
                EndOfFeedItem unit = parseDemarcator(jsonParser);
                // Reads the same fields as the demarcator, and the unit takes the parsed id as its
                // own.
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case SUGGESTED_USERS:
            case SUGGESTED_TOP_ACCOUNTS:
            case SUGGESTED_INTEREST_ACCOUNTS:
            case SUGGESTED_HASHTAGS:
            case SUGGESTED_CLOSE_FRIENDS:
            case SUGGESTED_PRODUCERS: {
                MediaItemSource unit = new MediaItemSource();
                // Set before any field is read, because the suggestions reader below chooses the
                // card parser from this flag.
                unit.interestBased = type == FeedItemType.SUGGESTED_HASHTAGS || type == FeedItemType.SUGGESTED_INTEREST_ACCOUNTS;
                // Only hashtag suggestions get a section type; the other kinds leave it null.
                unit.sectionType = type == FeedItemType.SUGGESTED_HASHTAGS ? SectionType.SUGGESTED_HASHTAGS : null;
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("title".equals(field)) {
                        unit.title = p.getValueAsString();
                    } else if ("tracking_token".equals(field)) {
                        unit.trackingToken = p.getValueAsString();
                    } else if ("style".equals(field)) {
                        unit.kind = SuggestedCardStyle.fromValue(p.getValueAsString());
                    } else if ("suggestions".equals(field)) {
                        // Interest-based units hold AccountRecItem cards from parseRecommendation.
                        // The other kinds take each suggestion as SuggestedUsersResponse parses
                        // it.
                        return readArray(p, q -> unit.items.add(unit.interestBased ? parseRecommendation(q) : SuggestedUsersResponse.parseSuggestion(q, false)));
                    } else {
                        return false;
                    }
                    return true;
                });
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case SUGGESTED_INVITES: {
                SuggestionUnit unit = new SuggestionUnit();
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("title".equals(field)) {
                        unit.title = p.getValueAsString();
                    } else if ("button_text".equals(field)) {
                        unit.buttonText = p.getValueAsString();
                    } else if ("invites".equals(field)) {
                        return readArray(p, q -> {
                            // Each invite is parsed as a user, and only its id, full name and
                            // picture are copied into the friend entry.
                            com.dalnera.model.fbfriend.FbFriend friend = new com.dalnera.model.fbfriend.FbFriend();
                            User user = User.parseFromJson(q);
                            friend.id = user.getId();
                            friend.fullName = user.getFullName();
                            friend.profilePicUrl = user.getProfilePicUrl();
                            unit.invites.add(friend);
                        });
                    } else {
                        return false;
                    }
                    return true;
                });
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case INVITE_FROM_FB:
            case FB_UPSELL_NON_USER:
            case FB_UPSELL_STALE_USER: {
                FacepileModel unit = new FacepileModel();
                // Created before reading so that users from the users array have a list to go
                // into.
                unit.facepileUsers = new java.util.ArrayList();
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("header_title".equals(field)) {
                        unit.headerTitle = p.getValueAsString();
                    } else if ("message".equals(field)) {
                        unit.message = p.getValueAsString();
                    } else if ("image_url".equals(field)) {
                        unit.imageUrl = p.getValueAsString();
                    } else if ("action_text".equals(field)) {
                        unit.actionText = p.getValueAsString();
                    } else if ("action_url".equals(field)) {
                        unit.actionUrl = p.getValueAsString();
                    } else if ("users".equals(field)) {
                        return readArray(p, q -> unit.facepileUsers.add(User.parseFromJson(q)));
                    } else {
                        return false;
                    }
                    return true;
                });
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case BUSINESS_CONVERSION_NETEGO: {
                BusinessNetegoItem unit = new BusinessNetegoItem();
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("title".equals(field)) {
                        unit.title = p.getValueAsString();
                    } else if ("subtitle".equals(field)) {
                        unit.subtitle = p.getValueAsString();
                    } else if ("action_text".equals(field)) {
                        unit.actionText = p.getValueAsString();
                    } else if ("tracking_token".equals(field)) {
                        unit.trackingToken = p.getValueAsString();
                    } else {
                        return false;
                    }
                    return true;
                });
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case STORIES_NETEGO: {
                StoriesNetegoItem unit = new StoriesNetegoItem();
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("title".equals(field)) {
                        unit.title = p.getValueAsString();
                    } else if ("tracking_token".equals(field)) {
                        unit.trackingToken = p.getValueAsString();
                    } else if ("expanded".equals(field)) {
                        unit.expanded = p.getValueAsBoolean();
                    } else if ("reels".equals(field)) {
                        // A new list is made each time a reels array is met, and each reel is
                        // parsed by ReelTrayResponse.
                        unit.reels = new java.util.ArrayList();
                        return readArray(p, q -> unit.reels.add(ReelTrayResponse.parseReel(q)));
                    } else {
                        return false;
                    }
                    return true;
                });
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case VISIT_EXPLORE: {
                VisitExploreItem unit = new VisitExploreItem();
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("title".equals(field)) {
                        unit.title = p.getValueAsString();
                    } else if ("subtitle".equals(field)) {
                        unit.subtitle = p.getValueAsString();
                    } else {
                        // The && short-circuits, so readMedia runs only for the media field and
                        // then reports it handled. Any other unknown field returns false.
                        return "media".equals(field) && readMedia(p, unit.media);
                    }
                    return true;
                });
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case SEPARATOR:
            case SEPARATOR_HEADER:
            case GROUP_HEADER: {
                FeedRow unit = new FeedRow();
                // The row type is looked up by the feed type's name, so SEPARATOR,
                // SEPARATOR_HEADER and GROUP_HEADER each need a RowType of the same name, or
                // valueOf throws.
                unit.type = RowType.valueOf(type.name());
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("text".equals(field)) {
                        unit.text = p.getValueAsString();
                    } else if ("link".equals(field)) {
                        unit.linkInfo = new LinkInfo();
                        // The nested link object takes url and text and reports every other key as
                        // not taken.
                        PromotionInfo.readFields(p, (name, q) -> {
                            if ("url".equals(name)) {
                                unit.linkInfo.url = q.getValueAsString();
                            } else if ("text".equals(name)) {
                                unit.linkInfo.text = q.getValueAsString();
                            }
                            return "url".equals(name) || "text".equals(name);
                        });
                    } else {
                        return false;
                    }
                    return true;
                });
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case EXPLORE_STORY: {
                ExploreStory unit = new ExploreStory();
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("group_id".equals(field)) {
                        unit.groupId = p.getValueAsString();
                    } else if ("source_id".equals(field)) {
                        unit.sourceId = p.getValueAsString();
                    } else if ("media".equals(field)) {
                        unit.media = Media.parseFromJson(p);
                    } else {
                        return false;
                    }
                    return true;
                });
                // An explore story has no id of its own, so it is keyed by its post's id. Without
                // a post the unit is null, and the caller drops it.
                return unit.media == null ? null : new HomeFeedUnit(unit.media.getId(), type, unit);
            }
            case SEE_MORE: {
                SeeMoreModel unit = new SeeMoreModel();
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("title".equals(field)) {
                        unit.title = p.getValueAsString();
                    } else {
                        return false;
                    }
                    return true;
                });
                return new HomeFeedUnit(unit.id, type, unit);
            }
            case TILE_UNIT: {
                TileUnitModel unit = new TileUnitModel();
                // Posts are gathered first and wrapped only once the whole unit has been read.
                List media = new java.util.ArrayList();
                PromotionInfo.readFields(jsonParser, (field, p) -> {
                    if ("id".equals(field)) {
                        unit.id = p.getValueAsString();
                    } else if ("title".equals(field)) {
                        unit.title = p.getValueAsString();
                    } else if ("subtitle".equals(field)) {
                        unit.subtitle = p.getValueAsString();
                    } else if ("style".equals(field)) {
                        unit.style = p.getValueAsString();
                    } else {
                        return "media".equals(field) && readMedia(p, media);
                    }
                    return true;
                });
                // Each tile post becomes its own MEDIA unit, keyed by the post's id and nested
                // under the tile unit.
                for (Media post : (List<Media>) media) {
                    unit.items.add(new HomeFeedUnit(post.getId(), FeedItemType.MEDIA, FeedItem.forMedia(post)));
                }
                return new HomeFeedUnit(unit.id, type, unit);
            }
            default:
                // Reached for a type that unitType accepts but no case builds. Its value is
                // skipped whole, and the caller adds nothing.
                jsonParser.skipChildren();
                return null;
        }
    }

    // A card of suggested hashtags and accounts: a user, or a hashtag by its name, with the card's title and subtitle.
    private static AccountRecItem parseRecommendation(JsonParser jsonParser) throws IOException {
        // One-element arrays let the field callback, a lambda, set these locals.
        AccountRecItem[] card = new AccountRecItem[1];
        // Title and subtitle are held until the end because they may come before the user or
        // hashtag that creates the card.
        String[] text = new String[2];
        PromotionInfo.readFields(jsonParser, (field, p) -> {
            if ("user".equals(field)) {
                User user = User.parseFromJson(p);
                card[0] = new AccountRecItem(user.getId(), AccountRecItem.Type.USER);
                card[0].user = user;
            } else if ("hashtag".equals(field)) {
                String[] tag = new String[1];
                // Keeps only the hashtag object's name, and the hashtag card's id is that name.
                PromotionInfo.readFields(p, (name, q) -> {
                    tag[0] = "name".equals(name) ? q.getValueAsString() : tag[0];
                    return "name".equals(name);
                });
                card[0] = new AccountRecItem(tag[0], AccountRecItem.Type.HASHTAG);
                card[0].hashtagName = new com.dalnera.model.hashtag.Hashtag(tag[0]);
            } else if ("title".equals(field)) {
                text[0] = p.getValueAsString();
            } else if ("subtitle".equals(field)) {
                text[1] = p.getValueAsString();
            } else {
                return false;
            }
            return true;
        });
        // Applied after all fields are read, so the order of keys in the object does not matter.
        card[0].title = text[0];
        card[0].subtitle = text[1];
        return card[0];
    }
}
