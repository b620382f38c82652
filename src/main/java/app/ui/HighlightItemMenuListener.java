/*
 * Routes each menu action on a story viewer item to the viewer fragment. Editing and sending go to
 * the fragment's own handlers. Copying puts the item's permalink on the clipboard and shows a
 * toast. Sharing to a story builds a story-camera link that carries the media id and launches it
 * from the fragment's activity.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

// The story viewer's answers to the menu on an item of its own highlight: its highlights, Direct, its link, the story camera.
public final class HighlightItemMenuListener implements HighlightTarget {
    public final ReelViewerFragment fragment;

    public HighlightItemMenuListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditHighlight(ReelItem item) {
        // Editing reuses the add-to-highlight flow, with null as its first argument and only the
        // item given.
        this.fragment.onAddToHighlightClicked(null, item);
    }

    @Override
    public void onSendToDirect(ReelItem item) {
        this.fragment.onShareTapped(item);
    }

    @Override
    public void onCopyLink(ReelItem item) {
        // The fragment must be attached; a detached fragment gives a null context here and the
        // clipboard call fails.
        Context context = this.fragment.getContext();
        String link = item.media.getPermalink();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(link, link));
        Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShareToStory(ReelItem item) {
        Intent intent = IntentFactory.instance.createIntent(this.fragment.getActivity(), 268533760);
        // The media id goes in as a query parameter, so Uri.Builder encodes it.
        intent.setData(Uri.parse("instagram://story-camera").buildUpon().appendQueryParameter("media_id", item.media.getId()).build());
        ActivityLauncher.launch(intent, this.fragment.getActivity());
    }
}
