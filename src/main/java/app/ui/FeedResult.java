package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A page of a person's feed: its posts, and whether the account is private. */
public final class FeedResult extends ApiResponse {
    public final List items = new ArrayList();
    public Boolean isPrivate;
}
