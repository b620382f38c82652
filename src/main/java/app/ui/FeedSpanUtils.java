/*
 * Builds the text beside a feed item's author: username and venue segments with a bullet
 * separator, the story ring around the avatar, and the author name. bindVenueText measures whether
 * the venue fits after the text built so far, then either appends it through appendColoredSegment
 * or moves it to a second text view. The ring is driven by a ReelRingState, built from a reel by
 * ringStateOf or resolved from a user, and both getSpinnerModel overloads return null outside the
 * main, explore and single-media feeds. The Media overloads wrap the media with FeedItem.forMedia
 * and defer to the FeedItem versions.
 */
package app.ui;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.model.venue.Venue;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public final class FeedSpanUtils {

    /**
     * Adds a bullet separator in the secondary color only when the builder already holds text,
     * then username, wrapped in a username span.
     */
    public static SpannableStringBuilder appendColoredSegment(SpannableStringBuilder sb, FeedItem feedItem, final String username,
                                                              final int secondaryColor, int linkColor, SpanDelegate spanDelegate) {
        // Example: with "alice" already in sb and username "Paris", sb becomes "alice • Paris",
        // with the three separator characters in secondaryColor and "Paris" under the username
        // span. On an empty builder only "Paris" is added.
        if (sb.length() != 0) {
            int start = sb.length();
            sb.append(" \u2022 ");
            int end = sb.length();
            sb.setSpan(new ForegroundColorSpan(secondaryColor), start, end, 0);
        }

        UsernameSpan usernameSpan = new UsernameSpan(spanDelegate, feedItem, linkColor, secondaryColor);
        int start2 = sb.length();
        sb.append(username);
        sb.setSpan(usernameSpan, start2, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public static SpannableStringBuilder appendColoredSegment(SpannableStringBuilder sb, Media media, final String username,
                                                              final int secondaryColor, int linkColor, SpanDelegate spanDelegate) {
        return appendColoredSegment(sb, FeedItem.forMedia(media), username, secondaryColor, linkColor, spanDelegate);
    }

    public static void bindSpinner(ReelModel reel, GradientSpinner gradientSpinner2, boolean profile) {
        // A null reel yields a null ring state, which hides the spinner.
        bindSpinner(reel == null ? null : ringStateOf(reel), gradientSpinner2, profile);
    }

    public static ReelRingState ringStateOf(ReelModel reel) {
        ReelRingState ringState = new ReelRingState();
        // addAll puts the reel's items into the state's list, and the seen, close-friends and live
        // values are read once here.
        ringState.items.addAll(reel.getItems());
        ringState.seen = reel.isSeen();
        ringState.closeFriends = reel.closeFriends;
        ringState.isLive = reel.isLive();
        return ringState;
    }

    public static void bindSpinner(ReelRingState reelRingState, GradientSpinner gradientSpinner2, boolean profile) {
        // The spinner is hidden on a profile even when a ring state exists; INVISIBLE rather than
        // GONE keeps the avatar's layout in place.
        boolean invisible = reelRingState == null || profile;
        if (!invisible) {
            gradientSpinner2.setVisibility(View.VISIBLE);
            // Close friends get their own gradient style; every other ring uses the standard one.
            if (reelRingState.isCloseFriends()) {
                gradientSpinner2.setGradientColors(R.style.CloseFriendsGradientPatternStyle);
            } else {
                gradientSpinner2.setGradientColors(R.style.GradientPatternStyle);
            }
            // markUnseen is called on every visible bind; the state's seen flag is not read here.
            gradientSpinner2.markUnseen();
        } else {
            gradientSpinner2.setVisibility(View.INVISIBLE);
        }
    }

    public static void bindVenueText(SpanDelegate spanDelegate, Media media, TextView captionView, TextView textView2,
                                     boolean hasVenueHeader, boolean multiLine, Venue venue, SpannableStringBuilder sb,
                                     int secondaryColor, int compactColor, int leftMargin, int topMargin, int rightMargin,
                                     int bottomMargin) {
        bindVenueText(spanDelegate, FeedItem.forMedia(media), captionView, textView2, hasVenueHeader, multiLine, venue, sb,
                secondaryColor, compactColor, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static void bindVenueText(SpanDelegate spanDelegate, FeedItem feedItem, TextView captionView, TextView textView2,
                                     boolean hasVenueHeader, boolean multiLine, Venue venue, SpannableStringBuilder sb,
                                     int secondaryColor, int compactColor, int leftMargin, int topMargin, int rightMargin,
                                     int bottomMargin) {
        if (hasVenueHeader) {
            // Width of the view
            int width = captionView.getWidth();
            // Text built so far
            String stringResult = sb.toString();
            // String which contains venue name
            String venueString = venue.name;
            // Width of the text with the venue appended
            float width2 = captionView.getPaint().measureText(stringResult + " \u2022 " + venueString);
            // Example: a 300 px caption whose text plus " • " plus the venue measures 320 px
            // overflows. Before layout, getWidth is 0, so any non-empty text overflows.
            boolean overflows = width < width2;
            if (overflows) {
                // Precondition: textView2's parent is a FrameLayout, since its layout params are
                // cast to that type.
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView2.getLayoutParams();
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                textView2.setLayoutParams(layoutParams);
                // Put venue name on the second line
                textView2.setVisibility(View.VISIBLE);
                // A fresh builder is empty, so the venue on its own line gets no leading bullet.
                final SpannableStringBuilder usernameSpannableStringBuilder2 = appendColoredSegment(
                        new SpannableStringBuilder(), feedItem, venue.name,
                        secondaryColor, compactColor, spanDelegate);
                textView2.setText(usernameSpannableStringBuilder2);
                // LinkMovementMethod routes taps to clickable spans, and it is set only when
                // multiLine is true.
                if (multiLine) {
                    textView2.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {
                ViewUtils.hide(textView2);
                appendColoredSegment(sb, feedItem, venue.name, secondaryColor, compactColor, spanDelegate);
                captionView.setText(sb);
            }
        } else {
            ViewUtils.hide(textView2);
        }
    }

    public static StringBuilder buildUsernameText(FeedItem feedItem) {
        final StringBuilder sb = new StringBuilder();
        // Verified ads come first, so a verified ad shows its display name even when it is also
        // sponsored. Sponsored ads show the owner's full name, and all other items show the
        // username.
        if (feedItem.isAd() && feedItem.isVerified()) {
            sb.append(feedItem.getDisplayName());
        } else if (feedItem.isAd() && AdEligibility.isSponsored(feedItem)) {
            sb.append(feedItem.getOwner().getFullName());
        } else {
            sb.append(feedItem.getOwner().getUsername());
        }
        return sb;
    }

    public static StringBuilder buildUsernameText(Media media) {
        final StringBuilder sb = new StringBuilder();
        if (media.isSponsored()) {
            sb.append(media.getDisplayName());
        } else {
            sb.append(media.getUser().getUsername());
        }
        return sb;
    }

    public static ReelModel getSpinnerModel(PlaybackItemState state, UserSession userSession, User user) {
        // Both conditions must hold, so a user without a reel id gets null even on an enabled
        // feed.
        if (isMediaRingEnabled(state) && user.reelId != null) {
            return BroadcastCache.getInstance(userSession).getReel(user.reelId);
        }
        return null;
    }

    public static ReelRingState getSpinnerModel(CarouselState carouselState, UserSession userSession, User user) {
        boolean isMediaRingEnabled = isMediaRingEnabled(carouselState);
        if (isMediaRingEnabled) {
            // Uses the same feed-source check as the playback overload, but the ring state comes
            // from FeedRingResolver.
            return FeedRingResolver.instance.resolve(userSession, user, user.reelId);
        }
        return null;
    }

    private static boolean isMediaRingEnabled(PlaybackItemState state) {
        return state.contentDescriptor == FeedSource.MAIN_FEED || state.contentDescriptor == FeedSource.EXPLORE_FEED || state.contentDescriptor == FeedSource.SINGLE_MEDIA_FEED;
    }

    public static void addPreDrawListener(ViewGroup parent, TextView captionView, TextView venueView,
                                          Rect rect, Rect rect2, boolean multiLine) {
        // The listener runs before each draw of the parent; whether it removes itself is up to
        // MetadataTouchAreaListener.
        parent.getViewTreeObserver().addOnPreDrawListener(
                new MetadataTouchAreaListener(parent, captionView, rect, multiLine, venueView, rect2));
    }
}
