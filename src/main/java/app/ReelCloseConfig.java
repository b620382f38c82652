package app;

import app.ui.ReelDismissReason;

import java.util.HashSet;
import java.util.Set;

// What the story viewer's close animation needs to know: tray shown, reels seen, orientation and the CTA state.
public final class ReelCloseConfig {
    public final Set seenReelIds = new HashSet<>();
    public boolean trayShown;
    public boolean landscape;
    public boolean showAppStoreCta;
    public ReelDismissReason dismissReason;
}
