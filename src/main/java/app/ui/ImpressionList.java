package app.ui;

import java.util.ArrayList;
import java.util.List;

// The impressions logged for one media or reel key, in the order they were seen.
public final class ImpressionList {
    public final List items = new ArrayList();
}
