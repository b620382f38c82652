package app.ui;

/** A hint bubble of the story viewer: where it points and what it logs when shown. */
public interface NuxTooltip {
    void onImpression(UserSession session, AnalyticsModule analyticsModule);

    TooltipPosition getPosition();
}
