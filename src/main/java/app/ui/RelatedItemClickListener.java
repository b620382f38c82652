package app.ui;

import android.view.View;

import com.dalnera.discovery.related.model.RelatedItem;

// A tap on a related hashtag or place: logs the tap and has the module open its feed.
public final class RelatedItemClickListener implements View.OnClickListener {
    public final RelatedItemAdapter adapter;
    public final RelatedItem item;

    public RelatedItemClickListener(RelatedItemAdapter adapter, RelatedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        RelatedItemEvents.log("related_item_tapped", this.adapter.userSession, this.adapter.analyticsLogger, this.item.getText(), this.item.id);
        this.adapter.module.onRelatedItemClicked(this.item);
    }
}
