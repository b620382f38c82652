package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// The music search's results page in the sticker tray: the query being searched.
public final class SearchFragment extends BaseFragment {
    public String query = "";
    private TextView queryView;

    @Override
    public String getModuleName() {
        return "music_search_results";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.queryView = new TextView(inflater.getContext());
        this.queryView.setTextColor(0xFFFFFFFF);
        this.queryView.setText(this.query);
        return this.queryView;
    }

    public void search(String query) {
        this.query = query;
        if (this.queryView != null) {
            this.queryView.setText(query);
        }
    }
}
