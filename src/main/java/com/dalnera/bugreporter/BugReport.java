package com.dalnera.bugreporter;

/** A bug report the user is about to send, under its shipped field names. */
public final class BugReport {
    /** The issue reported: the report's title. */
    public String B;
    /** What the user is asked to describe. */
    public String F;
    /** The disclaimer shown with the report. */
    public String H;
    /** Whether screenshots go with the report. */
    public boolean G;
    /** The reporting user's id. */
    public String M;
    /** Where in the app the report was started. */
    public String L;
}
