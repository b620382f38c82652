/*
 * Builds system chooser intents that carry logging data as extras for a later share log.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

// Wraps a share intent in the system chooser, carrying what the success log needs.
public final class ShareIntentFactory {
    private ShareIntentFactory() {
    }

    public static Intent createChooser(Activity activity, Intent intent, String eventName, Map<String, String> params, String moduleName) {
        // A null title leaves the platform's default chooser title.
        Intent chooser = Intent.createChooser(intent, null);
        chooser.putExtra("share_event_name", eventName);
        chooser.putExtra("share_module", moduleName);
        // Each parameter gets a "share_" prefix. For example, key media_id becomes extra
        // share_media_id.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            chooser.putExtra("share_" + entry.getKey(), entry.getValue());
        }
        return chooser;
    }

    /**
     * Same result as createChooser.
     */
    public static Intent create(Activity activity, Intent intent, String eventName, Map<String, String> params, String moduleName) {
        return createChooser(activity, intent, eventName, params, moduleName);
    }
}
