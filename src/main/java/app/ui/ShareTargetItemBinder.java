/*
 * Draws each recipient row through RecipientRowBinder, passing it the row's model, the
 * bound-target source, the story status provider and the controller's listener for that row's
 * target.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.direct.fragment.recipientpicker.controller.DirectPrivateStoryRecipientController;

// A recipient row of the picker's list (RecipientRowBinder's row) with its one-tap send button.
public final class ShareTargetItemBinder extends RowAdapter {
    private final ShareTargetSource source;
    private final StoryStatusProvider statusProvider;
    private final DirectPrivateStoryRecipientController controller;

    public ShareTargetItemBinder(ShareTargetSource source, StoryStatusProvider statusProvider, DirectPrivateStoryRecipientController controller) {
        this.source = source;
        this.statusProvider = statusProvider;
        this.controller = controller;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra) {
        // Only one view type exists, so any recycled view has the row layout and can be bound
        // again as it is.
        View view = convertView == null ? RecipientRowBinder.createRow(parent) : convertView;
        // Items must be RecipientRowModel; anything else throws ClassCastException here.
        RecipientRowModel model = (RecipientRowModel) item;
        RecipientRowBinder.bindRow(view, model, this.source, this.statusProvider, this.controller.listenerFor(model.shareTarget));
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindViewHolder(RowViewHolder rowViewHolder, Object item, Object extra) {
        rowViewHolder.setPosition(0);
    }
}
