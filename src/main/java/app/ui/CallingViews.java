/*
 * Holds a lazy stub for the calling layout, plus fields for that layout's views.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

import info.greensoft.igplus.R;

public final class CallingViews {
    public final LazyViewStub callingStub;

    
    public final boolean isGroup;

    /**
     * Only callingStub and isGroup are set at construction, so these view fields and presenter
     * start null.
     */
    public TextView titleView;

    
    public TextView subtitleView;

    
    public PulsingMultiImageView pulsingImages;

    
    public View contentView;

    
    public CallingPresenter presenter;

    public CallingViews(View view, boolean isGroup) {
        this.callingStub = LazyViewStub.create(view, R.id.videocall_calling_stub);
        this.isGroup = isGroup;
    }

    public final View getStubView() {
        return this.callingStub.getView();
    }
}
