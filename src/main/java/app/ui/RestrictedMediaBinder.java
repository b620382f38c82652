package app.ui;

import android.view.View;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

// Shows a grid cell of a post the viewer may not see as a plain grey cell; a tap still reaches the screen, which explains why.
public final class RestrictedMediaBinder {
    public static void bind(IgImageButton button, Media media, View.OnClickListener clickListener, int row, int column, boolean clickable) {
        button.setVisibility(View.VISIBLE);
        button.setImageDrawable(null);
        button.setBackgroundColor(ColorResources.getColor(button.getContext(), R.color.grey_2));
        button.setOnTouchListener(null);
        button.setOnClickListener(clickable ? clickListener : null);
        button.setClickable(clickable);
    }
}
