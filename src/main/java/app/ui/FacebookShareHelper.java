/*
 * Every check returns false, every share or unshare call returns without doing anything, and
 * createShareRequest hands back a task that fails when performed.
 */
package app.ui;

// Stand-in for sharing to the linked social network, which is not rebuilt: no sharing is available there.
public class FacebookShareHelper {

    public static boolean isOneTapSharingAvailable(Object p0) {
        return false;
    }

    public static void shareToFacebook(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }

    public static void unshareFromFacebook(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }

    public static void shareToFacebook(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
    }

    public static void unshareFromFacebook(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
    }

    /**
     * Returns a task whose perform throws UnsupportedOperationException, so running it never
     * yields a result.
     */
    public static ApiTask createShareRequest(Object p0, Object p1, Object p2, Object p3, Object p4) {
        ApiTask task = new ApiTask() {
            @Override
            protected Object perform() {
                throw new UnsupportedOperationException("sharing to the linked social network is not available");
            }
        };
        // Only a RequestCallback in the last argument is attached; anything else, null included
        // since instanceof is false for null, leaves the task without a callback.
        if (p4 instanceof RequestCallback) {
            task.callback = (RequestCallback) p4;
        }
        return task;
    }

    public static boolean isShareDialogEnabled(Object p0) {
        return false;
    }

    public static void showShareDialog(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
    }

    public static void showReshareDialog(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
    }
}
