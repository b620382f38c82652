/*
 * Maps an activity state to its label string resource: 1 is typing, 2 is in camera, 3 is in chat,
 * and any other state throws IllegalStateException.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class ActivityIndicatorStrings {

    public static int getTextResId(int state) {
        switch (state) {
            case 1:
                return R.string.direct_activity_indicator_typing;
            case 2:
                return R.string.direct_activity_indicator_in_camera;
            case 3:
                return R.string.direct_activity_indicator_in_chat;
            default:
                throw new IllegalStateException("unsupported activity state");

        }
    }

}
