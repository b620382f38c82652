package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.ArrayList;
import java.util.List;

// The direct targets a recipient search found for its query.
public final class RecipientSearchResults {
    public final String query;
    public final List<DirectShareTarget> targets;

    public RecipientSearchResults(String query, List<DirectShareTarget> targets) {
        this.query = query;
        this.targets = new ArrayList<>(targets);
    }
}
