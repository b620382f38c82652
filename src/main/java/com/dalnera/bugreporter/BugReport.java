package com.dalnera.bugreporter;

/** A bug report the user is about to send. */
public final class BugReport {
    /** The issue reported: the report's title. */
    public String title;
    /** What the user is asked to describe. */
    public String descriptionHint;
    /** The disclaimer shown with the report. */
    public String disclaimer;
    /** Whether screenshots go with the report. */
    public boolean includeScreenshots;
    /** The reporting user's id. */
    public String userId;
    /** Where in the app the report was started. */
    public String source;
}
