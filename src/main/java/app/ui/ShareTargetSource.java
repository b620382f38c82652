package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// Told each time a recipient row is bound, with the row's kind (recent, suggested, ...) and its position.
public interface ShareTargetSource {
    void onTargetBound(DirectShareTarget target, int kind, int position);
}
