/*
 * Returns either the given value or a fallback, depending on trial access and the autoplay
 * settings. The two int methods return margin when their autoplay setting is on or access is
 * denied, and 0 otherwise. gateIfTrial returns enabled when access is denied or both autoplays are
 * on, and true otherwise.
 */
package app.ui2;

public class TrialLimits {
    public static int limitIfTrial(int margin) {
        return AppSettings.isFeedAutoPlayEnabled() || !TrialManager.isAccessAllowed() ?  margin : 0;
    }

    public static int limitDownloadsIfTrial(int margin) {
        return AppSettings.isStoryAutoPlayEnabled() || !TrialManager.isAccessAllowed() ?  margin : 0;
    }

    public static boolean gateIfTrial(boolean enabled) {
        // && binds tighter than ||, so this reads as !access || (feed && story). For example, with
        // access allowed, feed on and story off, the result is true whatever enabled is.
        return !TrialManager.isAccessAllowed() || AppSettings.isFeedAutoPlayEnabled() && AppSettings.isStoryAutoPlayEnabled() ?  enabled : true;
    }
}
