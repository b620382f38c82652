/*
 * Builds the add-to-highlight sheet in code from the fragment arguments: a preview image, a row
 * that fills with one button per existing highlight once the tray request answers, a title field,
 * and a New button. Both kinds of button lead to send, which adds the source, signs the request
 * and schedules a POST. On success it may set a per-user preference and then dismisses the bottom
 * sheet; on failure it shows a toast. onCreateView must run before any click, because every
 * request reads the mediaId, source and userSession that it stores.
 */
package com.dalnera.archive.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.ui.ApiError;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.ApiResponse;
import app.ui.BaseFragment;
import app.ui.BottomSheetPresenter;
import app.ui.DirectConstants;
import app.ui.HttpMethod;
import app.ui.ProfileHighlightsRequests;
import app.ui.ReelModel;
import app.ui.ReelTrayResponse;
import app.ui.RequestCallback;
import app.ui.SessionFactory;
import app.ui.UserPrefs;
import app.ui.UserSession;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import info.greensoft.igplus.R;

// Adds the story item shown in the viewer to a highlight: the selected media, the viewer's highlights
// (highlights/<user>/highlights_tray/) to add it to, and a new highlight named here (highlights/create_reel/). A highlight
// made from an active story (not from the archive) is remembered: the viewer then tells once of highlights.
public class InlineAddHighlightFragment extends BaseFragment {
    /**
     * Id of the story item being added. It goes into both the edit and the create request as a
     * one-element JSON array.
     */
    public String mediaId;
    public String selectedMediaUrl;
    public UserSession userSession;
    /**
     * Where the viewer was opened from. It is sent with every request and decides whether a
     * created highlight sets the active-story preference.
     */
    public DirectConstants source;
    public LinearLayout highlightsRow;
    public EditText titleField;
    public TextView newButton;

    @Override
    public String getModuleName() {
        return "reel_highlights_inline_add";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        this.userSession = SessionFactory.getSession(arguments);
        this.mediaId = arguments.getString("current_reel_item_media_id");
        this.selectedMediaUrl = arguments.getString("initial_selected_media_url");
        this.source = (DirectConstants) arguments.getSerializable("reel_viewer_source");
        int width = arguments.getInt("initial_selected_media_width");
        int height = arguments.getInt("initial_selected_media_height");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        IgImageView imageView = new IgImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // Skips the minimum height when either dimension is missing or zero, so the division below
        // can never be by zero.
        if (width > 0 && height > 0) {
            // Integer math on a third of the media's aspect-scaled height at screen width,
            // multiplying before dividing. For example, a 1080 px wide screen with 1080x1920 media
            // gives 1080*1920/1080/3 = 640 px.
            imageView.setMinimumHeight(inflater.getContext().getResources().getDisplayMetrics().widthPixels * height / width / 3);
        }
        imageView.setUrl(this.selectedMediaUrl);
        root.addView(imageView);
        this.highlightsRow = new LinearLayout(inflater.getContext());
        root.addView(this.highlightsRow);
        this.titleField = new EditText(inflater.getContext());
        this.titleField.setHint(R.string.highlights_name_hint);
        root.addView(this.titleField);
        this.newButton = new TextView(inflater.getContext());
        this.newButton.setText(R.string.common_new);
        // The title is trimmed, so a title of only spaces reaches createHighlight empty and gets
        // the fallback name.
        this.newButton.setOnClickListener(view -> createHighlight(this.titleField.getText().toString().trim()));
        root.addView(this.newButton);
        // Starts the request before the view is returned; the highlight buttons appear later, when
        // the answer arrives.
        loadHighlights();
        return root;
    }

    // The viewer's highlights, one button each, that the item is added to.
    private void loadHighlights() {
        ApiRequest request = ProfileHighlightsRequests.createTrayRequest(this.userSession, this.userSession.getUser(), getModuleName());
        request.callback = new RequestCallback<ReelTrayResponse>() {
            @Override
            public void onSuccess(ReelTrayResponse response) {
                // One button per highlight in the tray. Each click captures that highlight's id,
                // so a tap edits exactly that reel.
                for (ReelModel highlight : response.reels) {
                    TextView button = new TextView(InlineAddHighlightFragment.this.highlightsRow.getContext());
                    button.setText(highlight.title);
                    button.setPadding(16, 16, 16, 16);
                    button.setOnClickListener(view -> addToHighlight(highlight.id));
                    InlineAddHighlightFragment.this.highlightsRow.addView(button);
                }
            }
        };
        schedule(request);
    }

    public void addToHighlight(String highlightId) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.POST;
        // created is false, so adding to an existing highlight never sets the active-story
        // preference.
        send(builder.path("highlights/%s/edit_reel/", highlightId).addParam("added_media_ids", "[\"" + this.mediaId + "\"]"), false);
    }

    public void createHighlight(String title) {
        // An empty title falls back to the hint string, so a highlight is always created with a
        // name.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.highlights_name_hint);
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.POST;
        // created is true; only this path can record has_created_highlight_from_active_story.
        send(builder.path("highlights/create_reel/").addParam("media_ids", "[\"" + this.mediaId + "\"]").addParam("title", title), true);
    }

    private void send(ApiRequestBuilder builder, boolean created) {
        // String.valueOf on a null source sends the text "null" as the parameter.
        ApiRequest request = builder.addParam("source", String.valueOf(this.source)).signed().build();
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The preference is set only for a newly created highlight, and only when the
                // source is null or its isOwnStoryEntry() returns false.
                if (created && (InlineAddHighlightFragment.this.source == null || !InlineAddHighlightFragment.this.source.isOwnStoryEntry())) {
                    UserPrefs.forUser(InlineAddHighlightFragment.this.userSession).prefs.edit().putBoolean("has_created_highlight_from_active_story", true).apply();
                }
                // The answer can arrive after the fragment has left its activity; the check avoids
                // dismissing through a null activity.
                if (getActivity() != null) {
                    BottomSheetPresenter.from(getActivity()).dismiss();
                }
            }

            @Override
            public void onFail(ApiError error) {
                // Same guard for a detached fragment, since a toast needs a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.request_failed_error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        schedule(request);
    }
}
