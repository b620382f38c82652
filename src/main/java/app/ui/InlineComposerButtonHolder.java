/*
 * Looks up the inline composer button row's avatar and label by id. The row's root view itself is
 * kept as the container that the adapter gives the click listener.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class InlineComposerButtonHolder {
    public final ViewGroup container;
    public final CircularImageView avatar;
    public final TextView label;

    public InlineComposerButtonHolder(View view) {
        container = (ViewGroup) view;
        avatar = (CircularImageView) view.findViewById(R.id.inline_composer_button_avatar);
        label = (TextView) view.findViewById(R.id.inline_composer_button_textview);
    }
}
