/*
 * After a successful brushes request, turns each brush name into a RenderRequest and passes the
 * list to the manager. The manager then replaces the provider's brushes.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// The backend's brush list replaces the built-in brushes.
public final class BrushCallback extends RequestCallback<BrushesResponse> {
    public final BrushManager manager;

    public BrushCallback(BrushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(BrushesResponse response) {
        // A null or empty answer keeps the brushes already loaded rather than clearing them.
        if (response == null || response.brushNames.isEmpty()) {
            return;
        }
        List<RenderRequest> requests = new ArrayList<>();
        for (String name : response.brushNames) {
            requests.add(RenderRequest.create(name));
        }
        this.manager.setBrushes(requests);
    }
}
