/*
 * Inflates a single EditText row and binds an EditTextRowModel to it. bind swaps the holder's
 * model, then sets the hint, editor-action listener, text watcher, text and input type, and may
 * take focus.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import info.greensoft.igplus.R;

public final class EditTextRowBinder {
    public static void bind(View rowView, EditTextRowModel rowModel) {
        EditTextRowHolder holder = (EditTextRowHolder) rowView.getTag();
        // The model doubles as the text watcher; drop the one bound earlier to this recycled view.
        if (holder.model != null) {
            holder.editText.removeTextChangedListener(holder.model);
        }
        holder.model = rowModel;
        holder.editText.setHint(rowModel.hint);
        holder.editText.setOnEditorActionListener(rowModel.editorActionListener);
        // The watcher is added before setText, so the model receives change callbacks for the text
        // it supplied itself.
        holder.editText.addTextChangedListener(rowModel);
        holder.editText.setText(rowModel.text);
        // A null inputType falls back to 1, the value of InputType.TYPE_CLASS_TEXT.
        holder.editText.setInputType(rowModel.inputType != null ? rowModel.inputType.intValue() : 1);
        // Focus and the soft keyboard are requested on every bind while focusOnBind is true.
        if (holder.model.focusOnBind) {
            holder.editText.requestFocus();
            ViewUtils.showKeyboard(holder.editText);
        }
    }

    public static View createView(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.row_edit_text_item, parent, false);
        EditTextRowHolder holder = new EditTextRowHolder();
        holder.editText = (EditText) convertView.findViewById(R.id.row_edit_text_content);
        convertView.setTag(holder);
        return convertView;
    }
}
