package app.ui;

/** The server's answer for a profile: the user, their live broadcast and story reel, a pending thread request, the editable profile. */
public class ProfileResponse {
    public Object user;
    public BroadcastState broadcast;
    public Object reel;
    public ThreadRequest request;
    public Object profile;
}
