package app.ui;

// A linked stretch of a profile's "followed by" line, from start to end, naming the account it links to.
public final class SocialContextRange {
    public int start;
    public int end;
    public String userId;
    public String username;
}
