/*
 * The data of an end-of-feed unit, as EndOfFeedRenderer reads it.
 */
package app.ui;

/** The end-of-feed marker item. */
public class EndOfFeedItem {
    public String id;
    public String title;
    public String subtitle;
    public String trackingToken;
    public String aboutUrl;

    /**
     * Gives the id used both for logging the impression and for closing the unit.
     */
    public String getId() {
        return this.id;
    }
}
