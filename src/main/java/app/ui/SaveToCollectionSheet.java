/*
 * Builds a bottom dialog with a title and a horizontal list of collections, and starts loading the
 * viewer's media collections while it is being constructed. Loaded pages fill the adapter, which
 * keeps only collections of type MEDIA. A tap toggles the post's membership: the local
 * collectionIds and the checks update first, then a POST to that collection's edit endpoint adds
 * or removes the media id. show() only displays the dialog, and loading does not wait for it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;

// The save-to-collection sheet of a saved post: the viewer's collections in a row (SavedCollectionsAdapter), those
// holding the post checked; a tap puts the post in the collection or takes it out (collections/<id>/edit/).
public final class SaveToCollectionSheet implements CollectionSelectionListener, CollectionsLoadCallback {
    public final Dialog dialog;
    public final SavedCollectionsAdapter adapter;
    private final UserSession session;
    private final Media media;

    public SaveToCollectionSheet(Context context, UserSession session, Media media) {
        this.session = session;
        this.media = media;
        this.adapter = new SavedCollectionsAdapter(context, this);
        // The adapter gets this same media object, so the collectionIds edits made in
        // openCollection are what it sees on the next refresh.
        this.adapter.selectionState = media;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.save_to_collection_title);
        title.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp, so the title's spacing varies with screen density.
        title.setPadding(0, 24, 0, 24);
        content.addView(title);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(this.adapter);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the window throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(content);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Results arrive in onItemsLoaded or onLoadFailed on this object, and may come before or
        // after show() is called.
        new CollectionsPresenter(context, session, null, this, Collections.singletonList(CollectionType.MEDIA)).fetch(true);
    }

    public void show() {
        this.dialog.show();
    }

    @Override
    public void onItemsLoaded(boolean append, List items) {
        // A non-append load replaces the list, and an append load, such as a later page, adds to
        // it.
        if (!append) {
            this.adapter.collections.clear();
        }
        // Only the viewer's own collections take a post: the one of all saved posts fills itself.
        for (Object item : items) {
            // The type field is a string, so it is compared with the enum constant's name.
            if (CollectionType.MEDIA.name().equals(((SavedCollection) item).type)) {
                this.adapter.collections.add((SavedCollection) item);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        ToastHelper.show(this.dialog.getContext(), R.string.request_error);
    }

    // The tapped collection: the post goes in, or comes out if it is in already.
    @Override
    public void openCollection(SavedCollection collection) {
        // Membership is decided from the post's local ids: if the collection id is present the tap
        // removes the post, otherwise it adds it.
        boolean remove = this.media.collectionIds.contains(collection.id);
        if (remove) {
            this.media.collectionIds.remove(collection.id);
        } else {
            this.media.collectionIds.add(collection.id);
        }
        // The checks refresh before the request is sent, without waiting for its outcome.
        this.adapter.notifyDataSetChanged();
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.method = HttpMethod.POST;
        builder.url = "collections/" + collection.id + "/edit/";
        // The media id goes as a one-element JSON array, such as ["123_45"], under
        // removed_media_ids or added_media_ids depending on the same remove flag.
        builder.param(remove ? "removed_media_ids" : "added_media_ids", "[\"" + this.media.getId() + "\"]");
        // No callback is attached, so this sheet never hears how the request ended.
        RequestExecutor.execute(builder.build());
    }
}
