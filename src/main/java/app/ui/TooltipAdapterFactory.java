package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

// What a tooltip shows: it makes the content's view holder and fills it in the tooltip's style.
public interface TooltipAdapterFactory {
    BaseViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent);

    void bindViewHolder(BaseViewHolder holder, TooltipStyle style);
}
