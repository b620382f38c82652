package app.ui;

import java.util.ArrayList;
import java.util.List;

// The pending media keys of the album being made, in the order its items are shown and posted.
public final class SessionOrder {
    private static final SessionOrder INSTANCE = new SessionOrder();

    public final List mediaKeys = new ArrayList();

    public static SessionOrder getInstance() {
        return INSTANCE;
    }
}
