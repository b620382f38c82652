/*
 * Holds where a story page request comes from, using three constructors for three kinds of origin:
 * a reel model, a reel ring state, or bare reel and owner ids with a source. Fields a constructor
 * is not given are null, and itemIndex and position are -1 when no index is given. Only
 * insertionInfo and tapInfo can change after construction.
 */
package app.ui;

// Where a story page request comes from: the viewer's ids, the reel (or its ring state), the item index and the
// reel's position, as the logging and CTA calls hand them on.
public class PageRequestState {
    public final String pageId;
    public final String sessionId;
    public final ReelModel reel;
    public final ReelRingState ringState;
    public final int itemIndex;
    public final int position;
    public final String reelId;
    public final String ownerId;
    public final String source;
    /**
     * Not set by any constructor and left null until assigned later.
     */
    public AdInsertionInfo insertionInfo;
    public CtaTapInfo tapInfo;

    public PageRequestState(String pageId, String sessionId, ReelModel reel, int itemIndex, int position) {
        this.pageId = pageId;
        this.sessionId = sessionId;
        this.reel = reel;
        this.ringState = null;
        this.itemIndex = itemIndex;
        this.position = position;
        // The ids are derived from the reel, and a null reel or owner leaves them null.
        this.reelId = reel != null ? reel.getId() : null;
        this.ownerId = reel != null && reel.owner != null ? reel.owner.getId() : null;
        this.source = null;
    }

    public PageRequestState(String pageId, String sessionId, ReelRingState ringState, int itemIndex, int position) {
        this.pageId = pageId;
        this.sessionId = sessionId;
        // Here reelId and ownerId stay null even though the ring state is present.
        this.reel = null;
        this.ringState = ringState;
        this.itemIndex = itemIndex;
        this.position = position;
        this.reelId = null;
        this.ownerId = null;
        this.source = null;
    }

    public PageRequestState(String pageId, String sessionId, String reelId, String ownerId, String source) {
        this.pageId = pageId;
        this.sessionId = sessionId;
        this.reel = null;
        this.ringState = null;
        // -1 marks that this origin has no item index or position.
        this.itemIndex = -1;
        this.position = -1;
        this.reelId = reelId;
        this.ownerId = ownerId;
        this.source = source;
    }
}
