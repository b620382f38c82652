/*
 * Holds one account as the backend's JSON describes it, plus flags and counts set elsewhere.
 * parseFromJson builds a fresh instance from a JSON object, leaving any field the JSON omits or
 * sends as null at its Java default. update merges a later parse into an existing instance, so
 * values the later parse omits keep their old ones. Identity is the id alone, which equals and
 * hashCode use. Only id, username, full name, picture url and the verified flag survive a trip
 * through a Parcel; every other field comes back at its default.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

// A user account as the backend sends it: profile, counts, relation to the viewer and business details.
public class User implements android.os.Parcelable {
    /**
     * Filled from either the pk key or the id key; equals and hashCode rely on it.
     */
    public String id;
    public String username;
    public String fullName;
    public String profilePicUrl;
    public String biography;
    /**
     * The bio with its linked entities, from biography_with_entities; getMentions reads its entity
     * list.
     */
    public BioInfo bioInfo;
    public String accessToken;
    public String sessionToken;
    public String subtitle;
    public String fallbackSubtitle;
    public String socialContext;
    public String nickname;
    public String categoryName;
    public String facebookPageName;
    public String email;
    public String phone;
    public String street;
    public String city;
    public String postalCode;
    public String searchQuery;
    public String reelInfo;
    public String reelKey;
    public String reelId;
    public String ringSeed;
    public String latestReelId;
    public String externalUrl;
    /**
     * The boxed Boolean and Integer fields use null to mean not sent, which lets update keep the
     * held value. The primitive flags can't tell absent from false.
     */
    public Boolean businessConversionAvailable;
    public Boolean businessFlag;
    public Boolean hasFavoritesTab;
    public Boolean highlightsEnabled;
    public Boolean rateAdsEnabled;
    public Boolean shopping;
    public Boolean bioTranslatable;
    public FollowContext followContext;
    public Nametag nametag;
    public Integer followerCount;
    public Integer followingCount;
    public Integer mediaCount;
    public Integer profileVisitsMin;
    public Integer profileVisitsMax;
    public Integer gB;
    /**
     * Neither parseFromJson nor update touches this; getReelMediaCount returns it as set.
     */
    public int reelMediaCount;
    public int rank;
    public int failCount;
    public int signupState;
    public boolean verified;
    public boolean business;
    /**
     * privateAccount, isPrivate and privacyStatus are set together by the is_private case of
     * parseFromJson and by update.
     */
    public boolean privateAccount;
    public boolean blocked;
    public boolean isBlocked;
    public boolean hidden;
    public boolean flagged;
    public boolean unavailable;
    public boolean followPending;
    public boolean favoriteForStories;
    public boolean closeFriend;
    public boolean postNotifications;
    public boolean restricted;
    public boolean hasRestrictedAudience;
    public boolean brandedContentEligible;
    public boolean bizPayments;
    public boolean callToAction;
    public boolean canClaimFacebookPage;
    public boolean privacyDisabled;
    public boolean chainingSuggestions;
    public boolean warningIndicator;
    public boolean showsDivider;
    public boolean profileTagNux;
    public boolean postsMuted;
    public boolean isMuted;
    public boolean creator;
    public boolean boostable;
    public boolean insights;
    public boolean promotable;
    public boolean currentUser;
    public boolean isPrivate;
    public Boolean isPrivateAccount;
    public Boolean HB;
    public boolean manualTagApproval;
    public boolean limited;
    public boolean inboxFilters;
    public boolean promotionStatusVisible;
    public SchoolInfo school;
    public SchoolInfo schoolInfo;
    public boolean storyMuted;
    /**
     * Set from friendship_status.following; stays null when that object or key was not sent.
     */
    public FollowStatus followStatus;
    // The hashtags the user follows, when a follow list sends them with the user.
    public java.util.List followedHashtags;
    /**
     * From friendship_status.followed_by; stays null when not sent.
     */
    public Boolean followedBy;
    public PrivacyStatus privacyStatus;
    public PrivacyStatus nB;
    public GuestStatus guestStatus;
    public LiveWithEligibility liveWithEligibility;
    public ContactMethod contactMethod;
    /**
     * Receives the parsed school object in parseFromJson; update keeps the held one when the
     * answer has none.
     */
    public SchoolInfo AC;
    public String B;
    public String C;
    public String D;
    public String E;
    public String translatedBiography;
    public String c;
    public String pB;
    public List qB;
    public String caption;
    /**
     * Goes up by one per notifyChanged call, which update, refresh, refreshCounts and save all
     * make.
     */
    private int changeCount;

    public User() {
    }

    /**
     * Sets only the id and username, as the Parcel creator does before filling in the rest it
     * carries.
     */
    public User(String id, String username) {
        this.id = id;
        this.username = username;
    }

    /**
     * Expects the parser to sit on the object's START_OBJECT and returns with it on the matching
     * END_OBJECT. Any other current token is skipped with its children and null is returned, so a
     * scalar or an array gives no User.
     */
    public static User parseFromJson(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        User user = new User();
        // Each pass handles one field: the current token is its FIELD_NAME, and the loop ends on
        // the object's END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Moves from the field name to its value. A JSON null is passed over, so the field
            // keeps its default instead of being cleared.
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "pk":
                case "id":
                    // getValueAsString also accepts a numeric pk, so both 123 and "123" give the
                    // id "123".
                    user.id = jsonParser.getValueAsString();
                    break;
                case "username":
                    user.username = jsonParser.getText();
                    break;
                case "full_name":
                    user.fullName = jsonParser.getText();
                    break;
                case "profile_pic_url":
                    user.profilePicUrl = jsonParser.getText();
                    break;
                case "biography":
                    user.biography = jsonParser.getText();
                    break;
                case "biography_with_entities":
                    user.bioInfo = BioInfo.parseFromJson(jsonParser);
                    break;
                case "external_url":
                    user.externalUrl = jsonParser.getText();
                    break;
                case "category":
                    user.categoryName = jsonParser.getText();
                    break;
                case "public_email":
                    user.email = jsonParser.getText();
                    break;
                case "contact_phone_number":
                    user.phone = jsonParser.getText();
                    break;
                case "address_street":
                    user.street = jsonParser.getText();
                    break;
                case "city_name":
                    user.city = jsonParser.getText();
                    break;
                case "zip":
                    user.postalCode = jsonParser.getText();
                    break;
                case "is_verified":
                    user.verified = jsonParser.getValueAsBoolean();
                    break;
                case "is_private":
                    user.privateAccount = jsonParser.getValueAsBoolean();
                    user.isPrivate = user.privateAccount;
                    // Keeps the three privacy fields agreeing: true gives PrivacyStatusPrivate and
                    // false gives PrivacyStatusPublic.
                    user.privacyStatus = user.privateAccount ? PrivacyStatus.PrivacyStatusPrivate : PrivacyStatus.PrivacyStatusPublic;
                    break;
                case "is_business":
                    user.business = jsonParser.getValueAsBoolean();
                    break;
                case "can_convert_to_business":
                    user.businessConversionAvailable = jsonParser.getValueAsBoolean();
                    break;
                case "business_flag":
                    user.businessFlag = jsonParser.getValueAsBoolean();
                    break;
                case "is_call_to_action_enabled":
                    user.callToAction = jsonParser.getValueAsBoolean();
                    break;
                case "shopping":
                    user.shopping = jsonParser.getValueAsBoolean();
                    break;
                case "branded_content_eligible":
                    user.brandedContentEligible = jsonParser.getValueAsBoolean();
                    break;
                case "inbox_filters_enabled":
                    user.inboxFilters = jsonParser.getValueAsBoolean();
                    break;
                case "call_to_action":
                    // The business's call to action: its button's label and the page it opens.
                    user.callToActionInfo = new CallToActionInfo();
                    // Reads label and url from the nested object and skips any other key with its
                    // children. If the value is not an object, the loop never runs and the user
                    // keeps an empty CallToActionInfo.
                    while (token == JsonToken.START_OBJECT && jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String actionField = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("label".equals(actionField)) {
                            user.callToActionInfo.label = jsonParser.getText();
                        } else if ("url".equals(actionField)) {
                            user.callToActionInfo.url = jsonParser.getText();
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    break;
                case "follower_count":
                    // getValueAsInt gives 0 for a value it can't turn into a number, so such a
                    // count reads 0 rather than null.
                    user.followerCount = jsonParser.getValueAsInt();
                    break;
                case "following_count":
                    user.followingCount = jsonParser.getValueAsInt();
                    break;
                case "media_count":
                    user.mediaCount = jsonParser.getValueAsInt();
                    break;
                case "follow_context":
                    user.followContext = FollowContext.parseFromJson(jsonParser);
                    break;
                case "nametag":
                    user.nametag = Nametag.parseFromJson(jsonParser);
                    break;
                case "school":
                    user.AC = SchoolInfo.parseFromJson(jsonParser);
                    break;
                case "friendship_status":
                    // Walks the nested object looking only for followed_by and following; any
                    // other key is skipped whole.
                    while (token == JsonToken.START_OBJECT && jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String statusField = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("followed_by".equals(statusField)) {
                            user.followedBy = jsonParser.getValueAsBoolean();
                        } else if ("following".equals(statusField)) {
                            user.followStatus = jsonParser.getValueAsBoolean() ? FollowStatus.FollowStatusFollowing : FollowStatus.FollowStatusNotFollowing;
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    // After the loop the parser is on the object's END_OBJECT, where this call
                    // does nothing. When the value was an array, the loop never ran and this call
                    // skips the array.
                    jsonParser.skipChildren();
                    break;
                default:
                    // Unknown keys are skipped together with any nested content, so the next
                    // nextToken lands on the next field name.
                    jsonParser.skipChildren();
                    break;
            }
        }
        return user;
    }

    // The backend's answer about this same account (the signed-in user's current user, its own profile's info): what the
    // answer gives replaces what this holds, and what it leaves out stays (a flag it leaves out reads false: it turns on only).
    public User update(User from) {
        // Each reference field takes the answer's value when it is non-null and keeps its own
        // otherwise, so a partial answer overwrites only what it sends.
        this.username = from.username != null ? from.username : this.username;
        this.fullName = from.fullName != null ? from.fullName : this.fullName;
        this.profilePicUrl = from.profilePicUrl != null ? from.profilePicUrl : this.profilePicUrl;
        this.biography = from.biography != null ? from.biography : this.biography;
        this.bioInfo = from.bioInfo != null ? from.bioInfo : this.bioInfo;
        this.externalUrl = from.externalUrl != null ? from.externalUrl : this.externalUrl;
        this.categoryName = from.categoryName != null ? from.categoryName : this.categoryName;
        this.email = from.email != null ? from.email : this.email;
        this.phone = from.phone != null ? from.phone : this.phone;
        this.street = from.street != null ? from.street : this.street;
        this.city = from.city != null ? from.city : this.city;
        this.postalCode = from.postalCode != null ? from.postalCode : this.postalCode;
        this.privacyStatus = from.privacyStatus != null ? from.privacyStatus : this.privacyStatus;
        // Rebuilt from the merged privacyStatus, so when neither side has a status, both flags
        // read false.
        this.privateAccount = this.isPrivate = this.privacyStatus == PrivacyStatus.PrivacyStatusPrivate;
        this.businessConversionAvailable = from.businessConversionAvailable != null ? from.businessConversionAvailable : this.businessConversionAvailable;
        this.businessFlag = from.businessFlag != null ? from.businessFlag : this.businessFlag;
        this.shopping = from.shopping != null ? from.shopping : this.shopping;
        this.followerCount = from.followerCount != null ? from.followerCount : this.followerCount;
        this.followingCount = from.followingCount != null ? from.followingCount : this.followingCount;
        this.mediaCount = from.mediaCount != null ? from.mediaCount : this.mediaCount;
        this.followContext = from.followContext != null ? from.followContext : this.followContext;
        this.nametag = from.nametag != null ? from.nametag : this.nametag;
        this.AC = from.AC != null ? from.AC : this.AC;
        this.callToActionInfo = from.callToActionInfo != null ? from.callToActionInfo : this.callToActionInfo;
        // These primitives can't show absence, so they are OR-ed: an answer can turn a flag on but
        // never off, and a verified true stays true even if the answer says false.
        this.verified |= from.verified;
        this.business |= from.business;
        this.callToAction |= from.callToAction;
        this.brandedContentEligible |= from.brandedContentEligible;
        this.inboxFilters |= from.inboxFilters;
        notifyChanged();
        return this;
    }

    /**
     * getOwnerId, getPk and getUserId all return this same id.
     */
    public String getOwnerId() {
        return getId();
    }

    public String getId() {
        return this.id;
    }

    public String getPk() {
        return getId();
    }

    public String getUsername() {
        return this.username;
    }

    public String getFullName() {
        // A user whose full name the backend left out shows an empty one.
        return this.fullName == null ? "" : this.fullName;
    }

    /**
     * Returns the username, not the full name; getDisplayName is the one that prefers the full
     * name.
     */
    public String getName() {
        return this.username;
    }

    /**
     * Falls back to the username when the full name is null or empty: a full name of "" with
     * username "ann" gives "ann".
     */
    public String getDisplayName() {
        return this.fullName == null || this.fullName.isEmpty() ? this.username : this.fullName;
    }

    public String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    public String getProfilePictureUrl() {
        return this.profilePicUrl;
    }

    public String getAvatarUrl() {
        return this.profilePicUrl;
    }

    /**
     * An empty url counts as no picture, just as null does.
     */
    public boolean hasDefaultProfilePicture() {
        return !hasProfilePic();
    }

    public boolean hasProfilePic() {
        return this.profilePicUrl != null && !this.profilePicUrl.isEmpty();
    }

    public String getBiography() {
        return this.biography;
    }

    public String getExternalUrl() {
        return this.externalUrl;
    }

    public String getCaption() {
        return this.caption;
    }

    // The users and hashtags that the bio links.
    public List getMentions() {
        // A user with no bio entities gets the shared immutable empty list instead of null.
        return this.bioInfo == null ? java.util.Collections.emptyList() : this.bioInfo.entities;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public ContactMethod getContactMethod() {
        return this.contactMethod;
    }

    public int getReelMediaCount() {
        return this.reelMediaCount;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public boolean isBusiness() {
        return this.business;
    }

    public boolean isBusinessAccount() {
        return this.business;
    }

    /**
     * True when either privateAccount or privacyStatus says private, so a status set without the
     * flag still counts.
     */
    public boolean isPrivate() {
        return this.privateAccount || this.privacyStatus == PrivacyStatus.PrivacyStatusPrivate;
    }

    /**
     * A null status gives an empty string; any other status gives the constant's name.
     */
    public static String followStatusString(FollowStatus status) {
        return status == null ? "" : status.name();
    }

    public String getUserId() {
        return this.id;
    }

    public boolean isCurrentUser() {
        return this.currentUser;
    }

    public boolean isUnavailable() {
        return this.unavailable;
    }

    public boolean isCreator() {
        return this.creator;
    }

    public boolean isBoostable() {
        return this.boostable;
    }

    public boolean hasInsights() {
        return this.insights;
    }

    public boolean canPromote() {
        return this.promotable;
    }

    public boolean isLimited() {
        return this.limited;
    }

    public boolean canViewPromotionStatus() {
        return this.promotionStatusVisible;
    }

    public boolean getInboxSetting() {
        return this.inboxFilters;
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    public boolean isPrivacyDisabled() {
        return this.privacyDisabled;
    }

    public boolean isBrandedContentEligible() {
        return this.brandedContentEligible;
    }

    public boolean hasBizPayments() {
        return this.bizPayments;
    }

    public boolean hasCallToAction() {
        return this.callToAction;
    }

    // Edit profile's page row offers to connect a page while this is true, and names the page otherwise: true while
    // no page is linked.
    public boolean hasFacebookPage() {
        return this.facebookPageName == null || this.facebookPageName.isEmpty();
    }

    public boolean canClaimFacebookPage() {
        return this.canClaimFacebookPage;
    }

    public boolean hasPostNotifications() {
        return this.postNotifications;
    }

    public boolean isCloseFriend() {
        return this.closeFriend;
    }

    public boolean hasStoryNotifications() {
        return this.favoriteForStories;
    }

    /**
     * True when either bound of the visit range was set.
     */
    public boolean hasProfileVisits() {
        return this.profileVisitsMin != null || this.profileVisitsMax != null;
    }

    public boolean hasChainingSuggestions() {
        return this.chainingSuggestions;
    }

    public boolean showsWarningIndicator() {
        return this.warningIndicator;
    }

    public boolean showsDivider() {
        return this.showsDivider;
    }

    public boolean showsProfileTagNux() {
        return this.profileTagNux;
    }

    /**
     * Lowers the count by one only when it is set and above zero, so it never goes below 0. It
     * does not call notifyChanged.
     */
    public void decrementPostCount() {
        if (this.mediaCount != null && this.mediaCount > 0) {
            this.mediaCount = this.mediaCount - 1;
        }
    }

    public void refreshCounts() {
        notifyChanged();
    }

    public void refresh() {
        notifyChanged();
    }

    public void save() {
        notifyChanged();
    }

    public void notifyChanged() {
        this.changeCount++;
    }

    @Override
    public boolean equals(Object o) {
        // Two users match only on equal non-null ids, so a user without an id equals no user, not
        // even itself. hashCode gives 0 for such users, which keeps the two methods agreeing.
        return o instanceof User && this.id != null && this.id.equals(((User) o).id);
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    /**
     * Set by the call_to_action case of parseFromJson and merged by update like the other
     * references. hasCallToAction reads the separate callToAction flag instead.
     */
    public CallToActionInfo callToActionInfo;

    // Whether the account's email still waits for its confirmation.
    public boolean needsEmailConfirmation;

    public void setNeedsEmailConfirmation(boolean needsEmailConfirmation) {
        this.needsEmailConfirmation = needsEmailConfirmation;
    }
    // A user handed to another screen in its arguments (such as the people tagged in a post) keeps who they are and how their row shows.
    public static final android.os.Parcelable.Creator<User> CREATOR = new android.os.Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(android.os.Parcel in) {
            // Reads id, username, full name, picture url and verified in the order writeToParcel
            // writes them. Changing one side without the other shifts every later value.
            User user = new User(in.readString(), in.readString());
            user.fullName = in.readString();
            user.profilePicUrl = in.readString();
            // The flag travels as an int: 1 for true, 0 for false.
            user.verified = in.readInt() != 0;
            return user;
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        // The order must match createFromParcel; fields not written here come back at their
        // defaults.
        out.writeString(this.id);
        out.writeString(this.username);
        out.writeString(this.fullName);
        out.writeString(this.profilePicUrl);
        out.writeInt(this.verified ? 1 : 0);
    }
}
