package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// Marks a label's tappable part without restyling it: the label's own click listener handles the tap.
public final class ReleaseNotesClickSpan extends ClickableSpan {
    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View view) {
    }
}
