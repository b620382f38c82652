package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalnera.profile.intf.AutoLaunchReelParams;

// What opening a profile is told: whose profile, for which session, from where, and what it starts by itself.
public final class UserDetailArgs {
    public UserSession session;
    public String userId;
    public String userName;
    public String fromModule;
    public String entryTrigger;
    public String searchRankToken;
    public String hashtagId;
    public String hashtagName;
    public AutoLaunchReelParams autoLaunchReelParams;
    public Parcelable sourceModelInfoParams;
    public Parcelable entryInfo;
    public Bundle extraArgs;
    public boolean showUserRequestRow;
    public boolean shouldShowPhotoEdit;
    public boolean isOpeningProfileTab;
    public boolean shouldAutoLaunchHighlights;
}
