/*
 * Declares each flag as a shared constant whose name string matches its field name. That string is
 * the key ExperimentValue.override must be given to change the flag. Every Integer flag defaults
 * to 0 and every Boolean flag defaults to false.
 */
package app.ui;

/** Experiment flags of login, share sheet and story prefetch with their default values. */
public final class Experiments {

    private Experiments() {
    }

    /**
     * Autoboxing makes the default an Integer, so override("backwardReelPrefetchCount", 3) makes
     * get() return 3, while override("backwardReelPrefetchCount", 3L) still returns 0 because a
     * Long is not an Integer.
     */
    public static final ExperimentValue<Integer> backwardReelPrefetchCount = new ExperimentValue<>("backwardReelPrefetchCount", 0);
    /**
     * Boolean flags are the ones whose isEnabled() and isActive() can return true; each returns
     * false until it is overridden with Boolean.TRUE.
     */
    public static final ExperimentValue<Boolean> canvasPlayerSetting = new ExperimentValue<>("canvasPlayerSetting", false);
    public static final ExperimentValue<Integer> defaultPrefetchCount = new ExperimentValue<>("defaultPrefetchCount", 0);
    public static final ExperimentValue<Boolean> directShareFillSpace = new ExperimentValue<>("directShareFillSpace", false);
    public static final ExperimentValue<Boolean> directShareSelfRecipient = new ExperimentValue<>("directShareSelfRecipient", false);
    public static final ExperimentValue<Boolean> directShareSheetExposure = new ExperimentValue<>("directShareSheetExposure", false);
    public static final ExperimentValue<Integer> forwardReelPrefetchCount = new ExperimentValue<>("forwardReelPrefetchCount", 0);
    /**
     * A numeric variant is read with get(). Calling isEnabled() on it would always give false.
     */
    public static final ExperimentValue<Integer> inviteOptionsLabelVariant = new ExperimentValue<>("inviteOptionsLabelVariant", 0);
    public static final ExperimentValue<Boolean> logoutAllRememberLoginEnabled = new ExperimentValue<>("logoutAllRememberLoginEnabled", false);
    public static final ExperimentValue<Boolean> logoutOneTapRedesignLoggingEnabled = new ExperimentValue<>("logoutOneTapRedesignLoggingEnabled", false);
    public static final ExperimentValue<Integer> logoutOneTapRedesignVariant = new ExperimentValue<>("logoutOneTapRedesignVariant", 0);
    public static final ExperimentValue<Integer> nextItemPrefetchCount = new ExperimentValue<>("nextItemPrefetchCount", 0);
    public static final ExperimentValue<Integer> postLivePrefetchCount = new ExperimentValue<>("postLivePrefetchCount", 0);
    public static final ExperimentValue<Boolean> prefetchCurrentItemEnabled = new ExperimentValue<>("prefetchCurrentItemEnabled", false);
    public static final ExperimentValue<Boolean> reelScrubberEnabled = new ExperimentValue<>("reelScrubberEnabled", false);
    public static final ExperimentValue<Boolean> rememberLoginIllustratedDialogEnabled = new ExperimentValue<>("rememberLoginIllustratedDialogEnabled", false);
    public static final ExperimentValue<Boolean> rememberLoginRedesignEnabled = new ExperimentValue<>("rememberLoginRedesignEnabled", false);
    public static final ExperimentValue<Boolean> reportDirectConversation = new ExperimentValue<>("reportDirectConversation", false);
    /**
     * The three smartPrefetch flags are separate entries, so overriding smartPrefetchEnabled
     * leaves the budget and the distance at 0.
     */
    public static final ExperimentValue<Integer> smartPrefetchBudget = new ExperimentValue<>("smartPrefetchBudget", 0);
    public static final ExperimentValue<Boolean> smartPrefetchEnabled = new ExperimentValue<>("smartPrefetchEnabled", false);
    public static final ExperimentValue<Integer> smartPrefetchMaxReelDistance = new ExperimentValue<>("smartPrefetchMaxReelDistance", 0);
}
