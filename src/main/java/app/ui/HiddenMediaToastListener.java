/*
 * Shows a short toast with the hidden-media message when the button is tapped, bracketing the work
 * with start and end click markers that share one session id.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

public final class HiddenMediaToastListener implements View.OnClickListener {
    public final IgImageButton button;

    public HiddenMediaToastListener(IgImageButton igImageButton) {
        this.button = igImageButton;
    }

    @Override
    public final void onClick(View view) {
        int logSessionId = PerfTracer.startClickMarker(this, -234645363);
        Toast.makeText(this.button.getContext(), R.string.hidden_media_toast, Toast.LENGTH_SHORT).show();
        PerfTracer.endClickMarker(this, 1452264297, logSessionId);
    }
}
