/*
 * A fragment screen that takes a ShareLaterMedia from its arguments and shows its thumbnail and
 * caption. Its share button sends the post's permalink as plain text through the system chooser.
 * Analytics events built by createAnalyticsEvent carry the media's id and type once it is loaded.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.sharelater.ShareLaterMedia;

import info.greensoft.igplus.R;

// The screen that shares an already posted photo or video to other apps: shows the post and opens the share sheet.
public class ShareLaterFragment extends BaseFragment {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ShareLaterMedia shareLaterMedia;

    @Override
    public String getModuleName() {
        return "share_later";
    }

    /**
     * Media extras are added only after onCreateView has loaded the media. Earlier events carry
     * just the name and the fragment.
     */
    public static AnalyticsEventBuilder createAnalyticsEvent(ShareLaterFragment fragment, String name) {
        AnalyticsEventBuilder builder = AnalyticsEventBuilder.create(name, fragment);
        if (fragment.shareLaterMedia != null) {
            builder.addExtra("media_id", fragment.shareLaterMedia.mediaId).addExtra("media_type", fragment.shareLaterMedia.mediaType);
        }
        return builder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_later_fragment, container, false);
        // Read again each time the view is created. The field stays null when there are no
        // arguments or no parcel under that key.
        this.shareLaterMedia = getArguments() != null ? (ShareLaterMedia) getArguments().getParcelable(ShareLaterMedia.SHARE_LATER_MEDIA) : null;
        // With no media, the thumbnail and caption keep their layout defaults, while the button is
        // still wired.
        if (this.shareLaterMedia != null) {
            ((IgImageView) view.findViewById(R.id.share_later_thumbnail)).setUrl(this.shareLaterMedia.thumbnailUrl);
            ((TextView) view.findViewById(R.id.share_later_caption)).setText(this.shareLaterMedia.caption);
        }
        view.findViewById(R.id.share_later_share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        return view;
    }

    private void share() {
        // A tap before media loads, or after the fragment left its activity, does nothing.
        if (this.shareLaterMedia == null || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only the permalink text is shared, not the image itself.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, this.shareLaterMedia.permalink);
        // The tap is logged before the chooser opens, so it is recorded even if the user cancels.
        createAnalyticsEvent(this, "share_later_fragment_share_tapped").log();
        getActivity().startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
