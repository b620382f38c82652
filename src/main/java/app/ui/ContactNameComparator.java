/*
 * Sorts address-book ContactItem objects by name, ignoring case. Because the comparator is raw,
 * each argument is cast and anything else throws ClassCastException.
 */
package app.ui;

import java.util.Comparator;

/** Orders contacts by name, ignoring case. */
public final class ContactNameComparator implements Comparator {
    public final UnlinkFacebookCallback callback;

    public ContactNameComparator(UnlinkFacebookCallback callback) {
        this.callback = callback;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((ContactItem) first).name.compareToIgnoreCase(((ContactItem) second).name);
    }
}
