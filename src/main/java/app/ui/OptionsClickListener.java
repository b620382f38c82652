/*
 * One listener serves both a row's options button, as a view click, and the menu it opens, as a
 * dialog click. The view click is routed by the owner's type. The dialog click compares the picked
 * label with the stored hide label and link. Each constructor fills only some fields and leaves
 * the rest null, or -1 for the position.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens a row's options, and carries out the option picked from its menu. */
public class OptionsClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final Object owner;
    private final Object item;
    private final Object state;
    private final int position;
    private final CharSequence[] items;
    private final String link;
    private final View anchor;

    public OptionsClickListener(Object owner) {
        this(owner, null, null, -1, null, null, null);
    }

    public OptionsClickListener(Object owner, Object item) {
        this(owner, item, null, -1, null, null, null);
    }

    public OptionsClickListener(Object owner, Media item, Object state, int position) {
        this(owner, item, state, position, null, null, null);
    }

    public OptionsClickListener(CharSequence[] items, String hideLabel, Object callbacks, Object row, String primaryName,
            String secondaryName, String link, Object linkInfo, View anchor) {
        // The callbacks become the owner and the row becomes the item. hideLabel is kept in state
        // for the dialog click to compare against. primaryName, secondaryName and linkInfo are not
        // kept.
        this(callbacks, row, hideLabel, -1, items, link, anchor);
    }

    private OptionsClickListener(Object owner, Object item, Object state, int position, CharSequence[] items, String link, View anchor) {
        this.owner = owner;
        this.item = item;
        this.state = state;
        this.position = position;
        this.items = items;
        this.link = link;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View view) {
        // The first matching owner type wins. On this path item is cast to Media and state to
        // PlaybackItemState, so they must be of those types or null.
        if (this.owner instanceof FeedProfileHeaderBinder && ((FeedProfileHeaderBinder) this.owner).analyticsHandler instanceof FeedActionHandler) {
            ((FeedActionHandler) ((FeedProfileHeaderBinder) this.owner).analyticsHandler).onMediaOptionsClicked((Media) this.item, (PlaybackItemState) this.state, this.position);
        } else if (this.owner instanceof OptionsCallbacks) {
            ((OptionsCallbacks) this.owner).onOptionsOpened(this.item instanceof Media ? ((Media) this.item).getId() : null);
        } else if (this.owner instanceof View.OnClickListener) {
            ((View.OnClickListener) this.owner).onClick(view);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores any pick outside the items, and every dialog pick when the listener was built
        // without items.
        if (this.items == null || which < 0 || which >= this.items.length) {
            return;
        }
        CharSequence picked = this.items[which];
        // A feed group header's "hide" closes the group: the feed drops its header and posts and tells the backend.
        if (this.state instanceof String && ((String) this.state).contentEquals(picked) && this.owner instanceof EndOfFeedActions
                && this.item instanceof FeedRow) {
            ((EndOfFeedActions) this.owner).onCloseEndOfFeedUnit(((FeedRow) this.item).getId(), null);
        }
        // Checked apart from the hide match, so a label equal to both would do both. The link
        // opens only when an anchor view supplies a Context.
        if (this.link != null && this.link.contentEquals(picked) && this.anchor != null) {
            try {
                this.anchor.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
            } catch (ActivityNotFoundException e) {
                Logger.warn("OptionsClickListener", "no browser for " + this.link);
            }
        }
    }
}
