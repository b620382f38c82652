/*
 * Lists the two modes of the following screen, each with a tab label string resource. It maps enum
 * names back to constants so a mode saved by name can be restored.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

public enum FollowingMode {
    PEOPLE(R.string.people),
    HASHTAGS(R.string.following_hashtags_title);
    
    private static final Map modesByName;
    public final int labelRes;

    static {
        modesByName = new HashMap();
        for (FollowingMode followingMode : FollowingMode.values()) {
            modesByName.put(followingMode.name(), followingMode);
        }
    }

    private FollowingMode(int i) {
        this.labelRes = i;
    }

    /**
     * Returns null for any name that matches no constant.
     */
    public static FollowingMode fromName(String name) {
        return (FollowingMode) modesByName.get(name);
    }
}
