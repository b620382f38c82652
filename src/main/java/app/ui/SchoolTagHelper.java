package app.ui;

import android.text.TextUtils;

// When a profile shows its school tag, and when the viewer may add one.
public final class SchoolTagHelper {
    public static boolean shouldShowSchoolTag(boolean isSelf, SchoolInfo schoolInfo) {
        return schoolInfo != null && !TextUtils.isEmpty(schoolInfo.getName()) && (isSelf || schoolInfo.isVerified(true));
    }

    public static boolean canAddSchool(UserSession session) {
        User user = session.getCurrentUser();
        return user != null && user.AC == null;
    }
}
