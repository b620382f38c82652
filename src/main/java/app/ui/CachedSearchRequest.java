package app.ui;

import java.util.List;

// What the next page request of a query needs: the users already shown, to leave out, and the rank token.
public final class CachedSearchRequest {
    public final List<String> excludedUserIds;
    public final String rankToken;

    public CachedSearchRequest(List<String> excludedUserIds, String rankToken) {
        this.excludedUserIds = excludedUserIds;
        this.rankToken = rankToken;
    }
}
