/*
 * Shows who liked a post or a comment, from an id in its arguments. onCreateView builds the list
 * and an adapter over two lists, usernames and full names. onViewCreated then sends the likers
 * request, and its reply replaces both lists, refreshes the adapter and, for a post, sets the
 * count header. When both ids are given, the media id decides the request.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The list of people who liked a post, newest first when asked.
public class LikesListFragment extends BaseFragment {
    private final List<String> rows = new ArrayList<>();
    private final List<String> fullNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    // A post's likers list heads with its like count (LikersTitleRow).
    private LikersTitleRow titleRow;
    private View title;

    @Override
    public String getModuleName() {
        return "likers";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = this.list = new ListView(inflater.getContext());
        // A new view needs its own header, so the old header view is forgotten and showTitle adds
        // one again.
        this.title = null;
        list.setId(android.R.id.list);
        // Each row: the username, and under it the full name.
        this.adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, this.rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The second line (text2) gets the full name at the same position; LikersResponse
                // keeps the two lists aligned, and a full name may be null.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text2)).setText(LikesListFragment.this.fullNames.get(position));
                return row;
            }
        };
        list.setAdapter(this.adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String mediaId = arguments == null ? null : arguments.getString("LikesListFragment.MEDIA_ID");
        String commentId = arguments == null ? null : arguments.getString("LikesListFragment.COMMENT_ID");
        // With neither id there is nothing to ask for, so the list stays empty.
        if (mediaId == null && commentId == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        // When TIME_ORDERED is true the request sends order=time; otherwise no order parameter is
        // sent.
        if (arguments.getBoolean("LikesListFragment.TIME_ORDERED", false)) {
            params.put("order", "time");
        }
        if (mediaId != null) {
            // Only a post's list gets the count header, so a comment's list never shows one.
            this.titleRow = new LikersTitleRow(getContext());
        }
        // For example, media id 123 requests media/123/likers/, while comment id 456 alone
        // requests media/456/comment_likers/.
        ApiRequest request = new ApiRequest(HttpMethod.GET, mediaId != null ? "media/" + mediaId + "/likers/" : "media/" + commentId + "/comment_likers/", params, LikersResponse.class, null, null);
        request.callback = new RequestCallback<LikersResponse>() {
            @Override
            public void onSuccess(LikersResponse response) {
                // Both lists are cleared and refilled together, so positions still line up for
                // getView.
                LikesListFragment.this.rows.clear();
                LikesListFragment.this.rows.addAll(response.usernames);
                LikesListFragment.this.fullNames.clear();
                LikesListFragment.this.fullNames.addAll(response.fullNames);
                showTitle(response.usernames.size());
                // The adapter exists only after onCreateView has run.
                if (LikesListFragment.this.adapter != null) {
                    LikesListFragment.this.adapter.notifyDataSetChanged();
                }
            }
        };
        schedule(request);
    }

    private void showTitle(int count) {
        // There is no header for a comment's list, or before the list exists.
        if (this.titleRow == null || this.list == null) {
            return;
        }
        // The row binds the count into the existing header view if there is one. Only the first
        // call adds the header, as a row that can't be selected, so later replies reuse it instead
        // of stacking headers.
        View view = this.titleRow.getView(0, this.title, this.list, new LikersTitle(count), null);
        if (this.title == null) {
            this.title = view;
            this.list.addHeaderView(view, null, false);
        }
    }
}
