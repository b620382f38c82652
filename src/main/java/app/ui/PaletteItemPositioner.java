package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// The story editor's colour palette pages fade as they scroll away from the middle.
public final class PaletteItemPositioner implements ReboundViewPager.ItemPositioner {
    public final DrawingEditorController editor;

    public PaletteItemPositioner(DrawingEditorController editor) {
        this.editor = editor;
    }

    @Override
    public void positionItem(View page, float offset) {
        page.setAlpha(1f - Math.min(1f, Math.abs(offset)));
    }
}
