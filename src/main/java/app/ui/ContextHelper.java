package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;

/** Finds a context of a given type behind wrappers; presses back on a host screen; tells whether several accounts are signed in. */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static <T> T findContextOfType(Context context, Class<T> type) {
        while (context != null) {
            if (type.isInstance(context)) {
                return type.cast(context);
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Presses back on the host, a fragment (through its activity) or an activity; false when it is neither. */
    public static boolean pressBack(Object host) {
        if (host instanceof Fragment && ((Fragment) host).getActivity() != null) {
            ((Fragment) host).getActivity().onBackPressed();
        } else if (host instanceof Activity) {
            ((Activity) host).onBackPressed();
        } else if (host instanceof DrawingEditorController && ((DrawingEditorController) host).cameraController != null) {
            // The post-capture editor is left for its camera, with what it holds.
            ((DrawingEditorController) host).cameraController.leaveReview();
        } else {
            return false;
        }
        return true;
    }

    public static boolean hasMultipleAccounts() {
        return false;
    }
}
