/*
 * Carries the picked share targets as a story setting.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.Set;

// A send to the listed recipients.
public final class RecipientListSetting extends StorySetting {
    public final Set<DirectShareTarget> recipients;

    public RecipientListSetting(Set<DirectShareTarget> recipients) {
        // Stores the caller's set itself, so later changes to that set show here.
        this.recipients = recipients;
    }
}
