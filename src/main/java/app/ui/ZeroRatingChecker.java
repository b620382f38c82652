package app.ui;

/** Whether the carrier's free-data plan covers what an entry point shows. */
public final class ZeroRatingChecker {
    private ZeroRatingChecker() {
    }

    public static boolean isZeroRated(UserSession session, EntryPoint entryPoint) {
        return CarrierInfoFactory.forSession(session).create().isEnabled("zero_rating_" + entryPoint.getKey());
    }
}
