package app.ui;

import android.view.View;
import android.view.ViewStub;

// The "watch more" button over a feed video, inflated from its stub the first time it shows.
public final class WatchAndMoreHolder {
    public final ViewStub stub;
    public View button;

    public WatchAndMoreHolder(ViewStub stub) {
        this.stub = stub;
    }

    public final View getButton() {
        if (this.button == null) {
            this.button = this.stub.inflate();
        }
        return this.button;
    }
}
