package app.ui;

// A brand poll unit's place in the feed and its answered state.
public final class BrandPollContext {
    public int position;
    public BrandPollState state;
}
