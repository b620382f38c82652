package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A styled run of a server's sentence that opens its link when tapped, keeping the run's own colour. */
public final class EntityClickSpan extends ClickableSpan {
    public final TextEntity entity;
    public final Context context;

    public EntityClickSpan(TextEntity entity, Context context) {
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        IntentUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.entity.url)), this.context);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
