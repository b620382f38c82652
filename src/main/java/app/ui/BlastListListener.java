package app.ui;

import com.dalnera.direct.fragment.recipientpicker.controller.DirectPrivateStoryRecipientController;

// The one-send-to-several row's host, which logs the row's first impression once.
public final class BlastListListener {
    public final DirectPrivateStoryRecipientController host;

    public BlastListListener(DirectPrivateStoryRecipientController host) {
        this.host = host;
    }
}
