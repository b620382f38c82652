package app.ui;

import java.util.Collections;
import java.util.List;

/** What a thread row shows beside its thread: its place, who is typing, avatars, the unseen dot. */
public class ThreadRowState {
    public int position;
    public ThreadKey threadKey;
    public List typingUsers = Collections.emptyList();
    public boolean showAvatar = true;
    public boolean showGroupAvatar = true;
    public boolean showUnseenDot = true;
    public int extraCount;
    public Object extraInfo;
}
