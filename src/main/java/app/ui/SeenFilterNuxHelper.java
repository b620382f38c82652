package app.ui;

/** The filter button's first-use tip of the inbox: shown once per profile, kept until the inbox stops. */
public final class SeenFilterNuxHelper extends InboxFilterController {
}
