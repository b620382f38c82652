package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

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
