/*
 * A tap handler for a stacked title row. Comparing the super title with the call and website
 * strings picks a dial, web or map intent for the trimmed title. The intent is started from the
 * app context only when some activity can handle it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import info.greensoft.igplus.R;

/** A location info page's linked rows: the address opens a map, the website a browser, the number the dialer. */
public final class RowCallback {
    public final SectionedAdapter owner;

    public RowCallback(SectionedAdapter owner) {
        this.owner = owner;
    }

    public final void onTitleClicked(StackedTitleItem item) {
        Context context = AppContext.get();
        String kind = String.valueOf(item.superTitle);
        String value = String.valueOf(item.title).trim();
        Uri uri;
        if (kind.equals(context.getString(R.string.call))) {
            uri = Uri.parse("tel:" + value);
        } else if (kind.equals(context.getString(R.string.website))) {
            uri = Uri.parse(TextUtils.isEmpty(Uri.parse(value).getScheme()) ? "http://" + value : value);
        } else {
            // Any other kind is treated as an address: newlines become spaces and the text is
            // URL-encoded into a geo query.
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(value.replace('\n', ' ')));
        }
        Intent intent = new Intent(kind.equals(context.getString(R.string.call)) ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the start comes from an application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first skips the start when no app on the device handles the intent, where
        // startActivity would throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
