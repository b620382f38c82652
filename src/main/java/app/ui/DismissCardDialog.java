/*
 * Shows a one-time card dialog, picked from a set of candidate cards, and records which card ids
 * have already been shown in shared preferences. The constructor inflates the dialog and wires its
 * close, primary and dismiss listeners, each given this instance. showIfUnseen picks the first
 * unseen card, saves its id as seen, then calls showCard. showCard copies the card's data into the
 * public fields and views before it shows the dialog, so the fields describe the card on screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DismissCardDialog {
    /**
     * Analytics module name used to attribute events from this dialog.
     */
    public static final AnalyticsModule DISMISS_CARD_MODULE = new NamedAnalyticsModule("reel_viewer_dismiss_card_dialog");
    public DismissCardResult dialogState;
    public final Dialog dialog;
    private final TextView primaryButton;
    public ReplyMode callback;
    public final ComposerSession session;
    private final TextView subtitleView;
    private final TextView bodyView;
    private final IgImageView imageView;
    public String cardId;
    public DismissCardSource source;
    public String trackingToken;

    public DismissCardDialog(Context context, ComposerSession session) {
        this.session = session;
        this.dialog = new DialogBuilder(context, R.layout.camera_upsell_dialog).setCancelable(true).setCanceledOnTouchOutside(true).create();
        this.primaryButton = (TextView) this.dialog.findViewById(R.id.primary_button);
        this.subtitleView = (TextView) this.dialog.findViewById(R.id.subtitle);
        this.bodyView = (TextView) this.dialog.findViewById(R.id.text);
        this.imageView = (IgImageView) this.dialog.findViewById(R.id.dialog_image);
        this.dialog.findViewById(R.id.close_button).setOnClickListener(new DismissCardCloseClickListener(this));
        this.dialog.findViewById(R.id.primary_button).setOnClickListener(new DismissCardPrimaryClickListener(this));
        this.dialog.setOnDismissListener(new DismissCardDismissListener(this));
    }

    public final void showIfUnseen(DismissCardSource source, Set dismissCardContents) {
        DismissCard card = null;

        // Nothing happens when the experiment flag is off or there are no candidate cards.
        if (!ExperimentFlags.STORIES_DISMISS_CARDS.getValue().booleanValue() || dismissCardContents.isEmpty()) {
            return;
        }

        // Picks the first card, in the set's iteration order, whose id isn't in the stored seen
        // set. The preferences are read again for each card.
        Iterator<DismissCard> iterator = dismissCardContents.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            DismissCard next = iterator.next();
            UserPrefs instance = UserPrefs.getInstance();
            String id = next.id;
            if (!instance.prefs.getStringSet("stories_seen_dismiss_cards", Collections.EMPTY_SET).contains(id)) {
                card = next;
                break;
            }
        }

        if (card != null) {
            UserPrefs instance2 = UserPrefs.getInstance();
            String id2 = card.id;
            // The stored set is copied before the new id is added, because Android forbids
            // changing the set instance that getStringSet returns.
            Set<String> hashSet = new HashSet<String>(instance2.prefs.getStringSet("stories_seen_dismiss_cards", new HashSet()));
            hashSet.add(id2);
            // The id is saved as seen before showCard runs, so it stays marked even if showCard
            // returns early because session is null.
            instance2.prefs.edit().putStringSet("stories_seen_dismiss_cards", hashSet).apply();
            DismissCard card2 = card;
            showCard(source, card2.id, card2.title, card2.description, card2.ctaLabel, card2.imageUrl, card2.callback, card2.trackingToken);
        }
    }


    private void showCard(DismissCardSource source, String id, String title, String description, String ctaLabel, String imageUrl, ReplyMode callback, String trackingToken) {
        if (this.session == null) {
            return;
        }
        this.cardId = id;
        this.source = source;
        // dialogState is reset to CANCEL each time a card is shown, before the dialog appears.
        dialogState = DismissCardResult.CANCEL;
        this.subtitleView.setText(title);
        this.bodyView.setText(description);
        this.primaryButton.setText(ctaLabel);
        this.callback = callback;
        this.trackingToken = trackingToken;
        // With a null url the image view is not updated, so it keeps whatever it already shows.
        if (imageUrl != null) {
            imageView.setUrl(imageUrl);
        }
        dialog.show();
    }
}
