package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Tapping a post's notice opens the link the notice points at, when it has one.
public final class InfoClickListener implements View.OnClickListener {
    public final InfoSectionBinder binder;
    public final FeedItem item;

    public InfoClickListener(InfoSectionBinder binder, FeedItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Object target = this.item.getInfoTarget();
        if (target != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.toString()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivity(intent, this.binder.context);
        }
    }
}
