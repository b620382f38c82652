/*
 * An enum that maps each sound kind to a RingtoneManager type; resolve asks RingtoneManager for
 * the device's current default sound of that type.
 */
package app.ui;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

// Which of the device's sounds a notification rings with.
public enum RingtoneType {
    RINGTONE(RingtoneManager.TYPE_RINGTONE),
    NOTIFICATION(RingtoneManager.TYPE_NOTIFICATION);

    public final int type;

    RingtoneType(int type) {
        this.type = type;
    }

    public Uri resolve(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, this.type);
    }
}
