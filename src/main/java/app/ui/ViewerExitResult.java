package app.ui;

import java.util.ArrayList;
import java.util.List;

// What happened in the reel viewer before it closed: the items still pending and how it was left.
public final class ViewerExitResult {
    public final List pendingItems = new ArrayList();
    public boolean completedAll;
    public boolean exitedManually;
    public ExitGesture exitAction;
    public boolean advanced;
}
