package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

/** A cell of the private highlights grid: the highlight's picture, its cover and title; a tap goes to its click listener. */
public final class HighlightCell {
    public final MediaFrameLayout root;
    public final IgImageButton button;
    public final CircularImageView cover;
    public final TextView title;
    public HighlightClickHandler clickListener;

    public HighlightCell(MediaFrameLayout root, IgImageButton button, CircularImageView cover, TextView title) {
        this.root = root;
        this.button = button;
        this.cover = cover;
        this.title = title;
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }
}
