/*
 * Creates a holder for the preview hint row and fills its text from the preview_hint_text string.
 * Call createHolder first, since bind reads the holder's hintText.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PreviewHintViewBinder {

    public static void bind(PreviewHintHolder holder) {
        // The context comes from the view itself, so no context has to be passed in.
        Context context = holder.hintText.getContext();
        holder.hintText.setText(context.getResources().getString(R.string.preview_hint_text));
    }

    public static PreviewHintHolder createHolder(View view) {
        PreviewHintHolder holder = new PreviewHintHolder();
        holder.hintText = (TextView) view.findViewById(R.id.hint);
        return holder;
    }
}
