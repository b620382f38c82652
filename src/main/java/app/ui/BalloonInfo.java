package app.ui;

import java.util.ArrayList;
import java.util.List;

// The feedback balloons that a story item shows over its media, and when they last changed.
public final class BalloonInfo {
    public List items = new ArrayList();
    public long updatedAt;
}
