package com.dalnera.bugreporter;

// A problem report the user sends: the issue, its description, the disclaimer shown, the reporter's account and where it came from.
public final class BugReport {
    public String B;
    public String F;
    public String H;
    public boolean G;
    public String M;
    public String L;
}
