/*
 * Turns a direct message into a one-line text preview. getMessagePreview switches on the message
 * type and picks a string resource by whether the current user sent the message, whether the
 * thread is a group, and what the typed content holds. Expiring media is passed to
 * getMediaActionText, which also reads the message's story action log and reply details. Content
 * is cast to the class each type expects, so a mismatched content object fails with
 * ClassCastException. Many types add the sender's username only in group threads.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.venue.Venue;

import info.greensoft.igplus.R;

public final class MessageTextFormatter {
    /**
     * Built once from a single code point and returned as the whole preview for LIKE messages.
     */
    private static final String HEART = new String(Character.toChars(10084));

    /**
     * Builds a text-only preview of a direct message.
     */
    public static String getMessagePreview(boolean isGroup, User selfUsr, DirectMessage message, Resources res) {
        // A null message yields an empty preview rather than an exception.
        if (message == null) {
            return "";
        }

        // Computed once up front because most branches below choose between a first-person string
        // and a third-person one.
        boolean isSentByMe = message.isSentBy(selfUsr);
        switch (message.type) {
            case TEXT:
                // Example: in a group, sender ann with text hi gives "ann: hi"; in a one-to-one
                // thread, or with no sender, the bare text is returned.
                return (isGroup && message.getSender() != null)
                        ? (message.getSender().getUsername() + ": " + message.text)
                        : message.text;

            case LIKE:
                return HEART;

            case ACTION_LOG:
                // ACTION_LOG content must be an ActionLogContent; its text is shown unchanged.
                ActionLogContent content = (ActionLogContent) message.content;
                return content.text;

            case ANIMATED_MEDIA:
                // Own GIFs use the first-person string; received ones name the sender only in a
                // group with a known sender, otherwise the generic string.
                if (isSentByMe) {
                    return res.getString(R.string.direct_digest_you_sent_gif);
                } else {
                    return (isGroup && message.getSender() != null)
                            ? res.getString(R.string.direct_digest_user_sent_gif, message.getSender().getUsername())
                            : res.getString(R.string.direct_digest_sent_gif);
                }

            case FELIX_SHARE:
                IgtvShareContent igtvShareContent = (IgtvShareContent) message.content;
                // The author is the owner of the shared media; null content or null media leaves
                // it null, which selects the generic sender or recipient strings below.
                User igtvAuthor = ((igtvShareContent != null) && (igtvShareContent.media != null)) ?
                        igtvShareContent.media.getOwner() : null;
                // With an author, the username fills a sender or recipient string chosen by
                // isSentByMe.
                return (igtvAuthor != null) ?
                        res.getString(isSentByMe ? R.string.igtv_direct_share_sender_info : R.string.igtv_direct_share_recipient_info, igtvAuthor.getUsername())
                        : (isSentByMe ? res.getString(R.string.direct_igtv_share_generic_sender_info) :
                           res.getString(R.string.direct_igtv_share_generic_recipient_info));

            case LINK:
                if (isSentByMe) {
                    return res.getString(R.string.direct_digest_you_shared_link);
                } else {
                    // In a group the sender's username, or null when the sender is unknown, is
                    // passed as the format argument; one-to-one threads need no name. MEDIA and
                    // MEDIA_SHARE follow the same pattern.
                    return !isGroup ?
                            res.getString(R.string.direct_digest_shared_link)
                            : res.getString(R.string.direct_digest_user_shared_link, message.getSender() == null ? null : message.getSender().getUsername());
                }

            case HASHTAG:
                // Example: a hashtag named cats previews as "#cats".
                return "#" + ((Hashtag) message.content).name;

            case LOCATION:
                // LOCATION content must be a Venue; only its name is shown.
                return ((Venue) message.content).name;

            case MEDIA:
                if (isSentByMe) {
                    return res.getString(R.string.direct_digest_you_sent_message);
                } else {
                    return !isGroup ?
                            res.getString(R.string.direct_digest_sent_message)
                            : res.getString(R.string.direct_digest_user_sent_message, message.getSender() == null ? null : message.getSender().getUsername());
                }

            case EXPIRING_MEDIA:
                // Expiring media depends on the action log and reply details, so it is handled by
                // getMediaActionText.
                return getMediaActionText(isGroup, selfUsr, message, res);

            case MEDIA_SHARE:
                if (isSentByMe) {
                    return res.getString(R.string.direct_digest_you_shared_post);
                } else {
                    return !isGroup ?
                            res.getString(R.string.direct_digest_shared_post)
                            : res.getString(R.string.direct_digest_user_shared_post, message.getSender() == null ? null : message.getSender().getUsername());
                }

            case PROFILE:
                User profileUser = (User) message.content;
                // Example: a shared profile with username bob previews as "@bob".
                return "@" + profileUser.getUsername();

            case REEL_SHARE:
                ReelShareContent reelShareContent = (ReelShareContent) message.content;
                // A mention is tested before a reaction, and a reaction before the reply cases, so
                // a reel share gets the string of the first of these that holds.
                boolean isMentioned = reelShareContent.type == ReelMessageType.MENTION;
                // A REACTION counts as a reaction only while at least one of the two experiment
                // flags is on; otherwise it falls through to the reply strings.
                boolean isReaction = reelShareContent.type == ReelMessageType.REACTION &&
                        (ExperimentFlags.storyReactionsEnabled.get() ||
                         ExperimentFlags.quickReactionsEnabled.get());
                // Whether the share came from a highlight or an ordinary story decides the reply
                // wording below.
                boolean isFromHighlight = reelShareContent.shareType.equals(ReelShareType.HIGHLIGHT);
                // True when the current user owns the reel the message refers to, judged by
                // comparing the self id with the reel owner id.
                boolean isMyStory = selfUsr.getId().equals(reelShareContent.reelOwnerId);

                if (isSentByMe) {
                    if (isMentioned) {
                        // A branded-content partner, when present, replaces the mentioned username
                        // in the first-person mention string.
                        if (reelShareContent.getBrandedContentPartner() != null) {
                            return res.getString(R.string.direct_digest_you_mentioned_user_branded_content_story, reelShareContent.getBrandedContentPartner());
                        } else {
                            return res.getString(R.string.direct_digest_you_mentioned_user_story, reelShareContent.getMentionedUsername());
                        }
                    } else if (isReaction) {
                        // The reaction string takes the story owner's username and the reaction
                        // text, in that order.
                        return res.getString(R.string.direct_digest_you_reacted_to_user_story, reelShareContent.media.getOwner().getUsername(), reelShareContent.text);
                    } else {
                        if (isFromHighlight) {
                            if (isMyStory) {
                                return res.getString(R.string.direct_digest_you_replied_user_highlight_own_story);
                            } else {
                                return res.getString(R.string.direct_digest_you_replied_user_highlight, reelShareContent.media.getOwner().getUsername());
                            }
                        } else {
                            if (isMyStory) {
                                return res.getString(R.string.direct_digest_you_replied_to_own_story);
                            } else {
                                return res.getString(R.string.direct_digest_you_replied_to_user_story, reelShareContent.media.getOwner().getUsername());
                            }
                        }
                    }
                } else {
                    // Received reel shares never name the sender; the string depends only on the
                    // branded partner, the reaction text, highlight versus story, and who owns the
                    // reel.
                    if (isMentioned) {
                        if (reelShareContent.getBrandedContentPartner() != null) {
                            return res.getString(R.string.direct_digest_tagged_you_as_buiness_partner_story);
                        } else {
                            return res.getString(R.string.direct_digest_mentioned_you_story);
                        }
                    } else if (isReaction) {
                        return res.getString(R.string.direct_digest_reacted_to_your_story, reelShareContent.text);
                    } else {
                        if (isFromHighlight) {
                            if (isMyStory) {
                                return res.getString(R.string.direct_digest_replied_to_your_highlight);
                            } else {
                                return res.getString(R.string.direct_digest_replied_to_own_highlight);
                            }
                        } else {
                            if (isMyStory) {
                                return res.getString(R.string.direct_digest_replied_to_your_story);
                            } else {
                                return res.getString(R.string.direct_digest_replied_to_own_story);
                            }
                        }
                    }
                }

            case STORY_SHARE:
                // Each story-share branch picks between a highlight and a story resource by
                // shareType; only the group recipient string takes the sender's username.
                StoryShareContent sharedStory = (StoryShareContent) message.content;
                int sharedStoryRes;
                if (isSentByMe) {
                    sharedStoryRes = sharedStory.shareType == ReelShareType.HIGHLIGHT ?
                            R.string.direct_story_highlight_share_sender_info_no_author_name :
                            R.string.direct_story_share_sender_info_no_author_name;
                    return res.getString(sharedStoryRes);
                } else {
                    if (isGroup) {
                        sharedStoryRes = sharedStory.shareType == ReelShareType.HIGHLIGHT ?
                                R.string.direct_story_highlight_share_recipient_info_group :
                                R.string.direct_story_share_recipient_info_group;
                        return res.getString(sharedStoryRes, message.getSender().getUsername());
                    } else {
                        sharedStoryRes = sharedStory.shareType == ReelShareType.HIGHLIGHT ?
                                R.string.direct_story_highlight_share_recipient_info_no_author_name :
                                R.string.direct_story_share_recipient_info_no_author_name;
                        return res.getString(sharedStoryRes);
                    }
                }

            case LIVE_VIDEO_SHARE:
                return res.getString(isSentByMe ? R.string.direct_live_video_reply_sender_info : R.string.direct_live_video_reply_recipient_info);

            case LIVE_VIEWER_INVITE:
                LiveViewerInviteContent inviteReshare = (LiveViewerInviteContent) message.content;
                // True when a broadcast state exists and its broadcaster matches the message
                // sender by id, that is, the sender invites viewers to their own broadcast.
                boolean isOwnLive = inviteReshare.broadcastState != null && CommentPinHelper.isSameId(inviteReshare.broadcastState.broadcaster.getId(), message.getSender().getId());
                if (isSentByMe) {
                    return res.getString(isOwnLive ? R.string.direct_live_viewer_invite_own_broadcast : R.string.direct_live_viewer_invite_sender_info_no_author_name);
                } else {
                    if (isGroup) {
                        return res.getString(isOwnLive ?
                                        R.string.direct_live_viewer_invite_own_broadcast_recipient_info_group :
                                        R.string.direct_live_viewer_invite_recipient_info_group,
                                message.getSender().getUsername());
                    } else {
                        return res.getString(isOwnLive ?
                                R.string.direct_live_viewer_invite_own_broadcast_recipient_info :
                                R.string.direct_live_viewer_invite_recipient_info_no_author_name);
                    }
                }

            case SHOPPING_PRODUCT:
                // A received product names its author only in a group with a known sender whose
                // username is non-null; every other received case uses the no-author string.
                return isSentByMe ? res.getString(R.string.direct_digest_you_shared_product) :
                        (!isGroup || message.getSender() == null || message.getSender().getUsername() == null ?
                                res.getString(R.string.direct_digest_no_author_shared_product) :
                                res.getString(R.string.direct_digest_user_shared_product, message.getSender().getUsername()));

            case PLACEHOLDER:
                PlaceholderContent content1 = (PlaceholderContent) message.content;
                // PLACEHOLDER content supplies its own body text, shown unchanged.
                return content1.body;
            case VIDEO_CALL_EVENT:
                VideoCallEvent videoCallEvent = (VideoCallEvent) message.content;
                final String text = videoCallEvent.description;
                // A non-empty description overrides the type-based strings below;
                // TextUtils.isEmpty treats null and the empty string alike.
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
                // Without a sender there is no name for the third-person strings, so a warning is
                // logged and the preview is empty.
                if (message.getSender() == null) {
                    Logger.warn("DirectMessageStringExtractor", "Missing user info on video call event");
                    return "";
                }
                // The sender is the user the event is about, whether they started, joined, left or
                // ended the call.
                String videoCallOwnerName = message.getSender().getUsername();
                switch (videoCallEvent.type) {
                    case VIDEO_CALL_STARTED:
                        return isSentByMe ?
                                res.getString(R.string.direct_video_call_you_started) :
                                res.getString(R.string.direct_video_call_user_started, videoCallOwnerName);
                    case USER_LEFT:
                        return isSentByMe ?
                                res.getString(R.string.direct_video_call_you_left) :
                                res.getString(R.string.direct_video_call_user_left, videoCallOwnerName);
                    case USER_JOINED:
                        return isSentByMe ?
                                res.getString(R.string.direct_video_call_you_joined) :
                                res.getString(R.string.direct_video_call_user_joined, videoCallOwnerName);
                    case VIDEO_CALL_ENDED:
                        return isSentByMe ?
                                res.getString(R.string.direct_video_call_you_ended) :
                                res.getString(R.string.direct_video_call_user_ended, videoCallOwnerName);
                    // Event types other than the four handled ones produce an empty preview.
                    default:
                        return "";
                }
            default:
                // Debug builds throw on an unhandled message type so it is noticed; other builds
                // log a warning and show an empty preview.
                if (BuildFlags.isDebugBuild()) {
                    throw new IllegalArgumentException("Unhandled message type");
                } else {
                    Logger.warn("DirectMessageStringExtractor", "Unhandled message type");
                    return "";
                }
        }
    }

    /** Preview text for expiring photo and video messages, including visual replies. */
    private static String getMediaActionText(boolean isInGroupMessage, User selfUsr, DirectMessage message, Resources res) {
        // Content can be either a MediaItem or a MediaMessageContent; any other type fails the
        // cast.
        boolean isPhoto = message.content instanceof MediaItem ?
                ((MediaItem) message.content).media.getMediaType() == MediaType.PHOTO :
                ((MediaMessageContent) message.content).mediaType == MediaType.PHOTO;

        // Own expiring media is described by its story action log; having no log means it has only
        // been sent.
        if (message.isSentBy(selfUsr)) {
            final StoryActionLog actionLog = message.getActionLog();
            if (actionLog == null) {
                return res.getString(R.string.direct_story_action_log_sent);
            }
            // The action type's label is the result for every own-message case not matched below.
            String downgradeText = res.getString(actionLog.actionType.getLabelRes());

            int actionLogCount = actionLog.count;
            DirectActionType actionLogType = actionLog.actionType;
            // In a group with a positive count, screenshot, opened and replayed actions format
            // their string with the count, for example 3 with the opened-by string; other action
            // types in that case skip the delivered check and return the label.
            if (isInGroupMessage && actionLogCount > 0) {
                switch (actionLogType) {
                    case RAVEN_SCREENSHOT:
                        return res.getString(R.string.direct_visual_media_screenshot_by, actionLogCount);
                    case RAVEN_OPENED:
                        return res.getString(R.string.direct_visual_media_opened_by, actionLogCount);
                    case RAVEN_REPLAYED:
                        return res.getString(R.string.direct_visual_media_replayed_by, actionLogCount);
                }
            } else if (actionLogType == DirectActionType.RAVEN_DELIVERED && message.isReply()) {
                return res.getString(R.string.direct_digest_replied);
            }
            return downgradeText;
        }

        // Received media in a group names the sender, or passes null when unknown, with photo or
        // video wording taken from isPhoto.
        if (isInGroupMessage) {
            return res.getString(isPhoto
                            ? R.string.direct_digest_user_sent_photo
                            : R.string.direct_digest_user_sent_video,
                    (message.getSender() == null ? null : message.getSender().getUsername()));
        } else {
            // In a one-to-one thread, a message that is not a reply is described as a plain sent
            // photo or video.
            if (!message.isReply()) {
                return res.getString(isPhoto
                        ? R.string.direct_digest_sent_photo
                        : R.string.direct_digest_sent_video);
            }

            String replyType = message.getReplyType();
            // A reply type equal to "story" gets the story-reply string; any other type gets the
            // visual reply text.
            if ("story".equals(replyType)) {
                return res.getString(R.string.direct_digest_replied_to_your_story);
            } else {
                return isPhoto ?
                        res.getString(R.string.direct_digest_sent_photo_visual_reply) :
                        res.getString(R.string.direct_digest_sent_video_visual_reply);
            }
        }
    }
}
