/*
 * Adapts a FolderSource's folders for a drop-down. getView shows a folder name with the title
 * layout. getDropDownView lists each folder with the item layout and marks the current one as
 * activated. Every method re-reads getFolders(), so counts and entries follow the source with no
 * separate copy.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class FolderPickerAdapter extends BaseAdapter {
    private final FolderSource folderSource;
    /**
     * Both view methods cast the inflated root to TextView, so any replacement layout must have a
     * TextView as its root.
     */
    public int titleLayoutRes = R.layout.gallery_grid_folder_picker_title;
    public int itemLayoutRes = R.layout.gallery_grid_folder_picker_item;

    public FolderPickerAdapter(FolderSource folderSource) {
        this.folderSource = folderSource;
    }

    @Override
    public final int getCount() {
        return folderSource.getFolders().size();
    }

    @Override
    public final Object getItem(int position) {
        return this.folderSource.getFolders().get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the folder's own id, not its position.
        return ((FolderItem) this.folderSource.getFolders().get(position)).id;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        TextView textView;
        // A recycled view keeps its layout; only its text and activated state are rewritten.
        if (view == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutRes, parent, false);
        } else {
            textView = (TextView) view;
        }
        FolderItem item = (FolderItem) getItem(position);
        textView.setText(item.name);
        // Identity comparison, so only the very object returned as the current folder is
        // activated.
        textView.setActivated(this.folderSource.getCurrentFolder() == item);
        return textView;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(this.titleLayoutRes, parent, false);
        } else {
            textView = (TextView) view;
        }
        textView.setText(((FolderItem) getItem(position)).name);
        return textView;
    }
}
