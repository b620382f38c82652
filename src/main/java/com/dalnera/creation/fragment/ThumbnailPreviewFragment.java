/*
 * onCreate creates the album adapter only when the host context is an EditorHost. onCreateView
 * lays out a frame holding a vertical container, which has a hidden header over the list, with an
 * empty-state view on top. onViewCreated then requests the user's feed and passes the result or
 * error to ThumbnailPreviewFeedListener. showPreviewOnly is the other path: it empties the
 * adapter's items and makes any tap go back.
 */
package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalnera.ui.listview.EmptyStateView;

import app.ui.AlbumSectionAdapter;
import app.ui.ApiError;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.CreationActivity;
import app.ui.FeedResponse;
import app.ui.RequestCallback;
import app.ui.TaskScheduler;
import app.ui.ThumbnailPreviewFeedListener;
import app.ui.ListViewFragment;
import app.ui.EditorHost;
import app.ui.MediaLoader;
import app.ui.PreviewHintViewBinder;
import app.ui.AnalyticsModule;
import app.ui.UserSession;
import app.ui.ViewModelSource;
import info.greensoft.igplus.R;

// Shows the post being made at the head of the user's recent posts, as the profile grid will show it.
public class ThumbnailPreviewFragment extends ListViewFragment implements AnalyticsModule {
    /**
     * The view-model source passed to each album adapter this fragment creates.
     */
    public static final ViewModelSource VIEW_MODEL_SOURCE = ViewModelSource.DEFAULT;

    public AlbumSectionAdapter albumAdapter;
    public PreviewHeader previewHeader;
    public EmptyStateView mEmptyStateView;
    public LinearLayout mThumbnailPreviewContainer;
    public View mContainer;

    @Override
    public String getModuleName() {
        return "thumbnail_preview";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object context = getContext();
        if (context instanceof EditorHost) {
            EditorHost host = (EditorHost) context;
            // Inside the creation activity its own media loader is reused; any other EditorHost
            // gets a new one built on the activity.
            MediaLoader media = context instanceof CreationActivity ? ((CreationActivity) context).mediaLoader : new MediaLoader(null, null, getActivity());
            this.albumAdapter = new AlbumSectionAdapter(getContext(), host.getCreationSession(), host.getUserSession(), media, VIEW_MODEL_SOURCE, this);
        }
    }

    // In the creation flow the preview stands before one's posts (feed/user/<id>/), which ThumbnailPreviewFeedListener
    // lays out.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an adapter the context was not an EditorHost, so the request and the EditorHost
        // cast below are skipped.
        if (this.albumAdapter == null) {
            return;
        }
        final ThumbnailPreviewFeedListener listener = new ThumbnailPreviewFeedListener(this);
        UserSession session = ((EditorHost) getContext()).getUserSession();
        // The user's id fills the path, e.g. id 42 gives feed/user/42/.
        ApiRequest request = new ApiRequestBuilder(session).path("feed/user/%s/", session.userId).responseType(FeedResponse.class).build();
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                // The answer can arrive after the view is gone; getView() is then null and the
                // result is dropped.
                if (getView() != null) {
                    listener.onFeedLoaded(response);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getView() != null) {
                    listener.onRefreshFailed(error);
                }
            }
        };
        TaskScheduler.schedule(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        this.mContainer = root;
        this.mThumbnailPreviewContainer = new LinearLayout(inflater.getContext());
        this.mThumbnailPreviewContainer.setOrientation(LinearLayout.VERTICAL);
        this.mThumbnailPreviewContainer.setGravity(Gravity.CENTER);
        // The header is the hint row, "This is how your post will look.", over the grid.
        View hintRow = inflater.inflate(R.layout.preview_hint_row, this.mThumbnailPreviewContainer, false);
        PreviewHintViewBinder.bind(PreviewHintViewBinder.createHolder(hintRow));
        this.previewHeader = new PreviewHeader(hintRow);
        // The header starts hidden; showPreviewOnly hides it again.
        this.previewHeader.getContentView().setVisibility(View.GONE);
        this.mThumbnailPreviewContainer.addView(this.previewHeader.getContentView());
        ListView listView = new ListView(inflater.getContext());
        // android.R.id.list is the platform id that list fragments use to look up their list.
        listView.setId(android.R.id.list);
        // Height zero with weight 1 lets the list fill whatever space the header leaves.
        this.mThumbnailPreviewContainer.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        root.addView(this.mThumbnailPreviewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mEmptyStateView = new EmptyStateView(inflater.getContext());
        // Added last, the empty-state view lies over the container.
        root.addView(this.mEmptyStateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    // Too few posts for a grid: only the new post's preview shows, centred, and tapping anywhere goes back.
    public static void showPreviewOnly(ThumbnailPreviewFragment fragment) {
        fragment.mThumbnailPreviewContainer.setGravity(Gravity.CENTER);
        fragment.previewHeader.getContentView().setVisibility(View.GONE);
        if (fragment.albumAdapter != null) {
            // The items are emptied before the adapter is bound and rebuilt, so none of the loaded
            // posts shows.
            fragment.albumAdapter.items.clear();
            fragment.setListAdapter(fragment.albumAdapter);
            fragment.albumAdapter.rebuild();
        }
        // Tapping anywhere on the frame goes back; the activity check covers a tap that comes
        // after the fragment is detached.
        fragment.mContainer.setOnClickListener(view -> {
            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        });
    }

    // The header above the preview grid.
    public static final class PreviewHeader {
        /**
         * The inflated hint row, which onCreateView adds to the container and keeps hidden at
         * first.
         */
        private final View contentView;

        public PreviewHeader(View contentView) {
            this.contentView = contentView;
        }

        public View getContentView() {
            return this.contentView;
        }
    }
}
