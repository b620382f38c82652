package app.ui;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// An app attribution label inflated from its stub on first use: the app's icon and its "from" text.
public final class ReelAppAttributionHolder {
    public final ViewStub stub;
    public ViewGroup container;
    public IgImageView icon;
    public TextView actionText;

    public ReelAppAttributionHolder(ViewStub stub) {
        this.stub = stub;
    }
}
