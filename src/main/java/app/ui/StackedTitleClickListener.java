package app.ui;

import android.view.View;

// Tapping the linked super title of a stacked title row tells the row's callback which item it was.
public final class StackedTitleClickListener implements View.OnClickListener {
    public final StackedTitleRowAdapter adapter;

    public StackedTitleClickListener(StackedTitleRowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.callback.onTitleClicked(this.adapter.item);
    }
}
