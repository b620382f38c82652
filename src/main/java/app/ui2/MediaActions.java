/*
 * Binds media actions to feed item views: external video playback, a popup menu for download,
 * repost or copying, and downloads of single media or a chosen carousel item. Feeds arrive as
 * plain Object values and are read only through MediaUrlExtractor, which supplies a media type
 * string ("VIDEO", "PHOTO" or "CAROUSEL") and URLs. Access is gated through TrialManager in
 * playVideo and in the menu click handler, and storage permission is checked before the menu
 * opens.
 */
package app.ui2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalnera.mainactivity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MediaActions {

    public static void playVideo(Context context, Object feed) {
        try {
            if (!TrialManager.isAccessAllowed()) {
                TrialManager.showTrialPromptFromContext(context);
            } else {
                String videoUrl = MediaUrlExtractor.getLargestMediaUrl(feed);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                context.startActivity(Intent.createChooser(intent, "Play video using"));
            }
        } catch (Exception ex) {
            Log.e("instaroyal", ex.getMessage(), ex);
        }
    }

    /**
     * Replaces any click listener already set on the view.
     */
    public static void bindMenuClick(final View view, final Object mainObject) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v, mainObject);
            }
        });
    }

    /**
     * Without storage permission, the user gets a toast and a permission request instead of the
     * menu. Otherwise the menu holds only the options whose settings are on, and nothing is shown
     * when all three are off.
     */
    private static void showMenu(final View view, final Object feed) {
        if (PermissionUtils.isRuntimePermissionNeeded()
                && !PermissionUtils.hasPermission(view.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(view.getContext(), StringResolver.getString("ir_permission_needed"), Toast.LENGTH_SHORT).show();
            StoragePermissionActivity.requestStoragePermission(view.getContext());
            return;
        }

        List<CharSequence> menuItems = new ArrayList<>();
        if(AppSettings.isDownloadFeedMediaEnabled()) {
            menuItems.add(StringResolver.getString("ir_download_and_save"));
        }
        if(AppSettings.isRepostEnabled()) {
            menuItems.add(StringResolver.getString("ir_repost"));
        }
        if(AppSettings.isCopyPostContentEnabled()) {
            menuItems.add(StringResolver.getString("ir_copy_post_description"));
        }
        if(menuItems.size() == 0) {
            return;
        }

        // Item positions depend on which settings are on, so the click handler matches by label
        // text, not by index. For example, with download off and repost on, index 0 is the repost
        // label.
        final CharSequence[] items = menuItems.toArray(new CharSequence[menuItems.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Blocks an action only when there is no access token and the trial has expired;
                // either one alone lets the action run.
                if (!TrialManager.hasAccessToken() && TrialManager.isTrialExpired()) {
                    TrialManager.showTrialPromptFromContext(view.getContext());
                    return;
                }

                if (items[item].equals(StringResolver.getString("ir_download_and_save"))) {
                    downloadMedia(view.getContext(), feed);
                } else if (items[item].equals(StringResolver.getString("ir_repost"))) {
                    // Repost uses the static MainActivity instance instead of the view's context.
                    RepostManager.showRepostDialog(MainActivity.mainActivityInstance, feed);
                } else if (items[item].equals(StringResolver.getString("ir_copy_post_description"))) {
                    // Copies the value returned by getMediaSourceUrl to the clipboard under the
                    // label "feed description".
                    String feedSourceUrl = MediaUrlExtractor.getMediaSourceUrl(feed);
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("feed description", feedSourceUrl);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(view.getContext(), StringResolver.getString("ir_feed_description_copied"), Toast.LENGTH_LONG).show();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * VIDEO and PHOTO download directly, CAROUSEL asks which item to fetch, and any other type
     * does nothing. A null or empty URL is skipped silently with no toast. This method makes no
     * access check of its own, and any exception is logged.
     */
    public static void downloadMedia(final Context context, final Object feed) {
        try {
            String mediaType = MediaUrlExtractor.getMediaType(feed);
            if (mediaType.equals("VIDEO")) {
                String url;
                url = MediaUrlExtractor.getLargestMediaUrl(feed);
                if (url != null && !url.isEmpty()) {
                    DownloadHelper.downloadVideo(context, url);
                    Toast.makeText(context, StringResolver.getString("ir_download_started"), Toast.LENGTH_SHORT).show();
                }
            } else if (mediaType.equals("PHOTO")) {
                String url;
                url = MediaUrlExtractor.getLargestMediaUrl(feed);

                if (url != null && !url.isEmpty()) {
                    DownloadHelper.downloadImage(context, url);
                    Toast.makeText(context, StringResolver.getString("ir_download_started"), Toast.LENGTH_SHORT).show();
                }
            } else if (mediaType.equals("CAROUSEL")) {
                final List<Object> feedItems = MediaUrlExtractor.getCarouselItems(feed);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Labels are 1-based ("item 1" to "item n"), while the tapped index is 0-based.
                // That index maps straight to feedItems.get(item).
                final CharSequence[] items = new CharSequence[feedItems.size()];
                for (int i = 0; i < feedItems.size(); i++) {
                    items[i] = StringResolver.getString("ir_download_item") + " " + (i + 1);
                }
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        try {
                            // Each child is handled like a top-level VIDEO or PHOTO; a child of
                            // any other type, including a nested carousel, is ignored.
                            Object carouselItem = feedItems.get(item);
                            String itemMediaType = MediaUrlExtractor.getMediaType(carouselItem);
                            if (itemMediaType.equals("VIDEO")) {
                                String url;
                                url = MediaUrlExtractor.getLargestMediaUrl(carouselItem);
                                if (url != null && !url.isEmpty()) {
                                    DownloadHelper.downloadVideo(context, url);
                                    Toast.makeText(context, StringResolver.getString("ir_download_started"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (itemMediaType.equals("PHOTO")) {
                                String url;
                                url = MediaUrlExtractor.getLargestMediaUrl(carouselItem);
                                if (url != null && !url.isEmpty()) {
                                    DownloadHelper.downloadImage(context, url);
                                    Toast.makeText(context, StringResolver.getString("ir_download_started"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * Shows the button only for a video with a usable URL and hides it otherwise. A null button is
     * ignored.
     */
    public static void bindVideoButton(final View videoButton, final Object feed) {
        if (videoButton != null && isVideo(feed)) {
            videoButton.setVisibility(View.VISIBLE);
            videoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(videoButton.getContext(), feed);
                }
            });
        } else if (videoButton != null) {
            videoButton.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a non-null VIDEO feed with a non-empty URL. Any extractor exception is logged
     * and yields false.
     */
    private static boolean isVideo(Object feed) {
        try {
            if (feed != null) {
                String mediaType = MediaUrlExtractor.getMediaType(feed);
                if (mediaType.equals("VIDEO")) {
                    String url = MediaUrlExtractor.getLargestMediaUrl(feed);
                    if (url != null && !url.isEmpty()) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("instaroyal", ex.getMessage(), ex);
        }
        return false;
    }

    /**
     * Returns true when access is not allowed; otherwise the result follows the double-tap-to-like
     * setting.
     */
    public static boolean isDownloadAllowed() {
        if(!TrialManager.isAccessAllowed()) return true;

        return AppSettings.isDoubleTapToLikeEnabled();
    }

}
