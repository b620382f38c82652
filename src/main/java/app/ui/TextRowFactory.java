/*
 * Inflates a text row from the item's layout, or from row_text when layoutRes is -1, and stores a
 * TextRowHolder on the view for later binding.
 */
package app.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class TextRowFactory {
    public static View inflateTextRow(Context context, ViewGroup parent, TextRow item) {
        TextView textView;
        int layout = item.layoutRes != -1 ? item.layoutRes : R.layout.row_text;
        View convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        TextRowHolder holder = new TextRowHolder();
        holder.textView = (TextView) convertView.findViewById(R.id.row_text_textview);
        textView = holder.textView;
        // LinkMovementMethod lets links in the bound text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        convertView.setTag(holder);
        return convertView;
    }
}
