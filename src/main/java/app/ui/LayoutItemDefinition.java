package app.ui;

import android.view.View;

// An item definition whose row is a layout it makes its holder over.
public interface LayoutItemDefinition extends ItemDefinition {
    BaseViewHolder createViewHolder(View view, int viewType);
}
