package app;

import app.ui.ReelItem;

/** Told when the options of a story item are asked for. */
public interface ReelItemActionListener {
    void onItemAction(ReelItem item);
}
