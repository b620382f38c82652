package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** An event of the direct realtime channel. */
public class DirectEvent {

    public DirectEvent(String stop) {
    }

    public Object channel;
    public DirectThreadKey threadKey;
    public String userId;

    public Object build() {
        return null;
    }
}
