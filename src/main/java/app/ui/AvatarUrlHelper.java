package app.ui;

import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.List;

/** The avatars a direct row shows: the first recipient's, and for a group the second's (or the viewer's). */
public final class AvatarUrlHelper {
    private AvatarUrlHelper() {
    }

    public static BannerEntry<String, String> getAvatarUrls(User viewer, List<PendingRecipient> recipients, String fallbackUrl) {
        String first = recipients.isEmpty() ? fallbackUrl : recipients.get(0).getProfilePicUrl();
        String second = recipients.size() > 1 ? recipients.get(1).getProfilePicUrl() : (viewer == null ? fallbackUrl : viewer.profilePicUrl);
        return new BannerEntry<>(first, second);
    }
}
