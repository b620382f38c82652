package app.ui;

import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.List;

// Told when a recipient row is ticked or unticked; holds the recipients ticked so far.
public abstract class RecipientsSelection {
    public final List<PendingRecipient> selectedRecipients = new ArrayList<>();

    public abstract void onRecipientToggled(RecipientRowItem item);
}
