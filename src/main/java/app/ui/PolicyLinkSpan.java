package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// A policy's name in the log-in screen's small print: in its colour, not underlined; a tap opens the policy's page.
public final class PolicyLinkSpan extends ClickableSpan {
    private final Uri uri;
    private final int color;

    public PolicyLinkSpan(Uri uri, int color) {
        this.uri = uri;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        IntentUtils.startActivity(new Intent(Intent.ACTION_VIEW, this.uri), view.getContext());
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setUnderlineText(false);
    }
}
