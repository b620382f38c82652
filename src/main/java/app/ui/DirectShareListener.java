package app.ui;

import java.util.List;

/** Told when a direct send has gone out, to confirm it to the user. */
public interface DirectShareListener {
    boolean isReelThread(DirectShareContext context);

    void onMessageSent(UserSession userSession, List recipients, DirectShareContext context);
}
