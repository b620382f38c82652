package app.ui;

import android.graphics.drawable.Drawable;

import com.dalnera.ui.widget.interactive.DrawableVisitor;

import java.util.List;
import java.util.Set;

// Hides, for a flattened capture, the compose layer's drawables whose request or drawable is among the given ids, noting their ids to show them again.
public final class HiddenDrawableCollector implements DrawableVisitor {
    public final ComposeController compose;
    public final Set ids;
    public final List indices;

    public HiddenDrawableCollector(ComposeController compose, Set ids, List indices) {
        this.compose = compose;
        this.ids = ids;
        this.indices = indices;
    }

    @Override
    public void visit(int id, Drawable drawable, Object request) {
        if (this.ids.contains(request) || this.ids.contains(drawable)) {
            this.compose.drawableContainer.setDrawableVisible(id, false);
            this.indices.add(id);
        }
    }
}
