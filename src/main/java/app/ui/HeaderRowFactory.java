/*
 * Inflates a title row detached from its parent and stores a TitleViewHolder as the row's tag so
 * callers can reach its title. On API levels below Lollipop, the title's paint also gets fake
 * bold.
 */
package app.ui;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class HeaderRowFactory {
    public static View inflateTitleRow(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.netego_title, parent, false);
        TitleViewHolder holder = new TitleViewHolder(view);
        view.setTag(holder);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.title.getPaint().setFakeBoldText(true);
        }
        return view;
    }
}
