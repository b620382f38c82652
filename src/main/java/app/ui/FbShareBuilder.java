package app.ui;

import android.content.Context;

// What a feed's share actions need: the account, the screen, the draft of the caption and which share buttons show inline.
public final class FbShareBuilder {
    public final Context context;
    public final UserSession session;
    public final AnalyticsModule module;
    public final Object adapter;
    public final ComposerDraftState draftState;
    public final boolean inlineActions;
    public final boolean inlineShare;
    public final boolean directShare;
    public final String sessionId;

    public FbShareBuilder(Context context, UserSession session, AnalyticsModule module, Object adapter, ComposerDraftState draftState, boolean inlineActions, boolean inlineShare, boolean directShare, String sessionId) {
        this.context = context;
        this.session = session;
        this.module = module;
        this.adapter = adapter;
        this.draftState = draftState;
        this.inlineActions = inlineActions;
        this.inlineShare = inlineShare;
        this.directShare = directShare;
        this.sessionId = sessionId;
    }
}
