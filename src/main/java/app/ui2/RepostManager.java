/*
 * Downloads the media of a feed item into local storage, has each file scanned by the media
 * scanner, then stores the item's source URL and a file count in preferences and opens the camera
 * in "repost" mode through MainActivity. showRepostDialog picks the path by media type: a single
 * video or photo download with a percentage progress dialog, or, for a carousel, a choice between
 * downloading every item or one picked item. The keys "rep_content" and "rep_media_count" are the
 * shared state. showRepostDialog clears them, storeAndTriggerRepost writes them, and
 * selectGalleryItems later reads the count, taps that many gallery cells and clears it, so it must
 * run after storeAndTriggerRepost.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.dalnera.mainactivity.MainActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepostManager {


    /**
     * Taps gallery cells on the object passed as thiz, found by its fields "multiSelectButton" and
     * "recyclerView". It acts only when the stored count is above 1. After 2000 ms it clicks the
     * parent of the multi-select button. After 200 ms more it schedules one click per cell, all
     * with the same 100 ms delay, so they fire together in index order rather than staggered.
     * Example: a count of 3 clicks children 0, 1 and 2 roughly 2300 ms after the call, and the
     * count is cleared when child 2 is clicked. Each stage catches and logs its own exception, so
     * a failure in an earlier stage stops the later ones.
     */
    public static void selectGalleryItems(final Object thiz) {
        // A missing key yields 1, which the check below treats as "nothing to select". The key is
        // then left as it is.
        final int media_count = AppPreferences.getPreferences().getInt("rep_media_count", 1);
        if (media_count > 1) {
            // The delays are fixed and are not tied to any signal that the screen is ready. `new
            // Handler()` binds to the calling thread's Looper, so this method must be called on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        // The Select Multiple button's container takes its taps.
                        View galleryToggle = (View) ((View) ReflectUtil.getFieldValue(thiz, "multiSelectButton")).getParent();
                        galleryToggle.performClick();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Read by field name through reflection. If the field is
                                    // missing or null, the error is logged and no cell is clicked.
                                    final Object gallery_grid = ReflectUtil.getFieldValue(thiz, "recyclerView");

                                    Logger.logClass(gallery_grid.getClass());

                                    for (int i = 0; i < media_count; i++) {
                                        // Copied into a final local so that the inner Runnable can
                                        // capture the loop index.
                                        final int finalI = i;
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // getMethod is used, so getLayoutManager must be
                                                    // public on the grid's runtime class or one of its
                                                    // superclasses.
                                                    Method getLayoutManager = gallery_grid.getClass().getMethod("getLayoutManager");
                                                    Object layout_manager = getLayoutManager.invoke(gallery_grid);

                                                    Method getChildMethod = layout_manager.getClass().getMethod("getChildAt", int.class);
                                                    // getChildAt indexes the children the layout manager
                                                    // currently holds, that is, cells already laid out.
                                                    // The index is not an adapter position, so a count
                                                    // larger than the laid-out cells makes a later call
                                                    // fail, and that failure is logged.
                                                    View child_i = (View) getChildMethod.invoke(layout_manager, finalI);

                                                    child_i.performClick();

                                                    // Clearing happens only for the last index, and only
                                                    // after its click succeeds. If that click throws,
                                                    // the count stays stored for the next call.
                                                    if (finalI == (media_count - 1)) {
                                                        clearMediaCount();
                                                    }

                                                } catch (Exception e) {
                                                    Logger.error(e);
                                                }

                                            }
                                        }, 100);

                                    }
                                } catch (Exception e) {
                                    Logger.error(e);
                                }
                            }
                        }, 200);

                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }, 2000);
        }
    }

    /**
     * After removal, selectGalleryItems reads the default of 1 and does nothing.
     */
    public static void clearMediaCount() {
        AppPreferences.getPreferences().edit().remove("rep_media_count").apply();
    }

    /**
     * Removes the stored source URL. The carousel and single paths write it again only when a
     * download finishes.
     */
    public static void clearRepostContent() {
        AppPreferences.getPreferences().edit().remove("rep_content").apply();
    }

    /**
     * Records the repost state, then opens the camera. The count is 1 for single items and the
     * number of finished files for "repost all".
     */
    private static void storeAndTriggerRepost(final MainActivity context, int media_count, String content) {
        // The two keys are written by separate editors. Both writes are applied before openCamera
        // is called.
        AppPreferences.getPreferences().edit().putString("rep_content", content).apply();
        AppPreferences.getPreferences().edit().putInt("rep_media_count", media_count).apply();

        try {
            // Uses the static MainActivity instance rather than the passed context. If openCamera
            // throws, the error is logged and both keys stay set.
            MainActivity.mainActivityInstance.openCamera(null, true, "repost", null, null);
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * Starts a repost for one feed item. VIDEO and PHOTO download the largest media URL straight
     * away, and CAROUSEL shows a three-button choice. Any other type does nothing. Errors raised
     * while setting up are logged and shown as a failure toast. Errors inside the asynchronous
     * download callbacks are handled in those callbacks instead.
     */
    public static void showRepostDialog(final MainActivity context, final Object mediaItem) {

        try {

            // Clears state left by an earlier attempt, so a cancelled or failed download cannot
            // leave a stale count for selectGalleryItems.
            clearRepostContent();
            clearMediaCount();

            // Compared with equals below. A null type throws, which the outer catch turns into the
            // failure toast.
            final String mediaType = MediaUrlExtractor.getMediaType(mediaItem);

            // One dialog is shared by every branch. On the single-item paths it is shown only once
            // the download starts or resumes.
            final ProgressDialog mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("1 " + ResourceHelper.getString("ir_from") + " 1");
            mProgressDialog.setTitle(ResourceHelper.getString("ir_preparing_repost"));
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
            // Null formats hide the byte-count and percent text, leaving only the bar.
            mProgressDialog.setProgressNumberFormat(null);
            mProgressDialog.setProgressPercentFormat(null);

            // Read once from the parent item and stored for every path, including a single
            // carousel item.
            final String content = MediaUrlExtractor.getMediaSourceUrl(mediaItem);

            if (mediaType.equals("VIDEO")) {
                String videoUrl = MediaUrlExtractor.getLargestMediaUrl(mediaItem);
                // A null or empty URL ends the call silently, with no dialog and no toast.
                if (videoUrl != null && !videoUrl.isEmpty()) {
                    // Named by current milliseconds, so each download gets a new name such as
                    // "<millis>.mp4".
                    final String FILE_NAME = System.currentTimeMillis() + ".mp4";
                    // The tag lets the cancel listener below stop this download by name.
                    PRDownloader.download(videoUrl, StoragePaths.getVideoDirectory(), FILE_NAME)
                            .setTag("VIDEO")
                            .build()
                            .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                    // The cancel listener is installed, and the dialog shown, on
                                    // every start or resume, so cancelling the dialog cancels the
                                    // running transfer.
                                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            mProgressDialog.dismiss();
                                            try {
                                                PRDownloader.cancel("VIDEO");
                                            } catch (Exception e) {
                                                Logger.error(e);
                                            }
                                        }
                                    });
                                    mProgressDialog.show();
                                }
                            })
                            .setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    try {
                                        // Computes the percentage in long arithmetic, for example
                                        // 100 × 2,500,000 / 10,000,000 = 25. A total of 0 throws
                                        // ArithmeticException, which is logged, and the bar keeps
                                        // its last value.
                                        mProgressDialog.setProgress((int) ((100 * progress.currentBytes) / progress.totalBytes));
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                }
                            })
                            .start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    // Rebuilds the same path passed to download, so the scan sees
                                    // the finished file.
                                    File file = new File(StoragePaths.getVideoDirectory() + File.separator + FILE_NAME);

                                    // scan the file to become visible
                                    StoragePaths.scanFile(context, file, new MediaScannerConnection.MediaScannerConnectionClient() {

                                        @Override
                                        public void onMediaScannerConnected() {
                                        }

                                        @Override
                                        public void onScanCompleted(String s, Uri uri) {
                                            try {
                                                // The dialog is dismissed only after the scan
                                                // completes, not when the download ends.
                                                mProgressDialog.dismiss();
                                            } catch (Exception e) {
                                                Logger.error(e);
                                            }
                                            // A single item always stores a count of 1, which
                                            // makes selectGalleryItems skip gallery selection.
                                            storeAndTriggerRepost(context, 1, content);
                                        }
                                    });

                                }

                                @Override
                                public void onError(com.downloader.Error error) {
                                    try {
                                        mProgressDialog.dismiss();
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                    // On failure no repost state is written, because both keys
                                    // were cleared at the start.
                                    Toast.makeText(context, ResourceHelper.getString("ir_failed_to_download_before_repost"), Toast.LENGTH_LONG).show();
                                }
                            });
                }
            } else if (mediaType.equals("PHOTO")) {

                // Same flow as the video branch, but with a .jpg name in the photo directory and
                // the tag "PHOTO".
                String PhotoUrl = MediaUrlExtractor.getLargestMediaUrl(mediaItem);
                if (PhotoUrl != null && !PhotoUrl.isEmpty()) {
                    final String FILE_NAME = System.currentTimeMillis() + ".jpg";
                    PRDownloader.download(PhotoUrl, StoragePaths.getPhotoDirectory(), FILE_NAME)
                            .setTag("PHOTO")
                            .build()
                            .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            mProgressDialog.dismiss();
                                            try {
                                                PRDownloader.cancel("PHOTO");
                                            } catch (Exception e) {
                                                Logger.error(e);
                                            }
                                        }
                                    });
                                    mProgressDialog.show();
                                }
                            })
                            .setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    try {
                                        mProgressDialog.setProgress((int) ((100 * progress.currentBytes) / progress.totalBytes));
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                }
                            })
                            .start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    File file = new File(StoragePaths.getPhotoDirectory() + File.separator + FILE_NAME);

                                    // scan the file to become visible
                                    StoragePaths.scanFile(context, file, new MediaScannerConnection.MediaScannerConnectionClient() {

                                        @Override
                                        public void onMediaScannerConnected() {
                                        }

                                        @Override
                                        public void onScanCompleted(String s, Uri uri) {
                                            try {
                                                mProgressDialog.dismiss();
                                            } catch (Exception e) {
                                                Logger.error(e);
                                            }
                                            storeAndTriggerRepost(context, 1, content);
                                        }
                                    });

                                }

                                @Override
                                public void onError(com.downloader.Error error) {
                                    try {
                                        mProgressDialog.dismiss();
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                    Toast.makeText(context, ResourceHelper.getString("ir_failed_to_download_before_repost"), Toast.LENGTH_LONG).show();
                                }
                            });
                }

            } else if (mediaType.equals("CAROUSEL")) {

                // Positive downloads every item, negative lets the user pick one item, and neutral
                // closes the dialog.
                AlertDialog.Builder carousel_dialog = new AlertDialog.Builder(context);
                carousel_dialog.setPositiveButton(ResourceHelper.getString("ir_repost_all_items"), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface p1, int p22) {
                        try {
                            final List feedItems = MediaUrlExtractor.getCarouselItems(mediaItem);
                            // Maps item index to true for each finished scan. Its size counts
                            // distinct finished items, so a repeated callback for the same index
                            // is not counted twice.
                            final Map downloadStatus = new HashMap();
                            // Uses the same type and URL filter as the download loop below, so the
                            // map can reach exactly this size. Example: 4 items, one of another
                            // type and one with an empty URL, gives 2.
                            final int expectedCount = countDownloadableItems(feedItems);
                            if (expectedCount == 0) {
                                Toast.makeText(context, ResourceHelper.getString("ir_failed_to_download_before_repost"), Toast.LENGTH_LONG).show();
                                return;
                            }

                            mProgressDialog.setMessage(ResourceHelper.getString("ir_preparing_to_repost_all"));
                            // Indeterminate, because these downloads register no progress
                            // listener.
                            mProgressDialog.setIndeterminate(true);
                            mProgressDialog.setCancelable(true);
                            // Cancels the tags CAROUSEL_0 up to CAROUSEL_n-1, including indices
                            // that never started a download.
                            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    mProgressDialog.dismiss();
                                    for (int i = 0; i < feedItems.size(); i++) {
                                        try {
                                            PRDownloader.cancel("CAROUSEL_" + i);
                                        } catch (Exception e) {
                                            Logger.error(e);
                                        }


                                    }

                                }
                            });
                            mProgressDialog.show();

                            // Every download starts here at once. Completions can arrive in any
                            // order.
                            for (int i = 0; i < feedItems.size(); i++) {

                                final Object carousel_item = feedItems.get(i);

                                String carousel_item_mediaType = MediaUrlExtractor.getMediaType(carousel_item);
                                if (carousel_item_mediaType.equals("VIDEO")) {
                                    String videoUrl = MediaUrlExtractor.getLargestMediaUrl(carousel_item);
                                    if (videoUrl != null && !videoUrl.isEmpty()) {
                                        // The index is added to the name so that files started in
                                        // the same millisecond still differ, for example
                                        // "<millis>_2.mp4".
                                        final String FILE_NAME = System.currentTimeMillis() + "_" + i + ".mp4";
                                        final int finalI = i;
                                        PRDownloader.download(videoUrl, StoragePaths.getVideoDirectory(), FILE_NAME)
                                                .setTag("CAROUSEL_" + i)
                                                .build()
                                                .start(new OnDownloadListener() {
                                                    @Override
                                                    public void onDownloadComplete() {
                                                        File file = new File(StoragePaths.getVideoDirectory() + File.separator + FILE_NAME);

                                                        // scan the file to become visible
                                                        StoragePaths.scanFile(context, file, new MediaScannerConnection.MediaScannerConnectionClient() {

                                                            @Override
                                                            public void onMediaScannerConnected() {
                                                            }

                                                            @Override
                                                            public void onScanCompleted(String s, Uri uri) {
                                                                // Marks this index done. The completion that brings
                                                                // the size up to expectedCount is the only one that
                                                                // triggers the repost.
                                                                downloadStatus.put(finalI, true);
                                                                if (downloadStatus.size() == expectedCount) {

                                                                    try {
                                                                        mProgressDialog.dismiss();
                                                                    } catch (Exception e) {
                                                                        Logger.error(e);
                                                                    }
                                                                    // Stores the number of finished items, which equals
                                                                    // expectedCount at this point, for
                                                                    // selectGalleryItems to use as its tap count.
                                                                    storeAndTriggerRepost(context, downloadStatus.size(), content);
                                                                }
                                                            }
                                                        });

                                                    }

                                                    // A failed item is never put into the map, so its
                                                    // size stays below expectedCount and no repost is
                                                    // triggered. Other downloads keep running after the
                                                    // toast.
                                                    @Override
                                                    public void onError(com.downloader.Error error) {
                                                        try {
                                                            mProgressDialog.dismiss();
                                                        } catch (Exception e) {
                                                            Logger.error(e);
                                                        }
                                                        Toast.makeText(context, ResourceHelper.getString("ir_failed_to_download_before_repost"), Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                    }
                                } else if (carousel_item_mediaType.equals("PHOTO")) {
                                    // Same as the video item above, but with a .jpg name in the
                                    // photo directory.
                                    String PhotoUrl = MediaUrlExtractor.getLargestMediaUrl(carousel_item);
                                    if (PhotoUrl != null && !PhotoUrl.isEmpty()) {
                                        final String FILE_NAME = System.currentTimeMillis() + "_" + i + ".jpg";
                                        final int finalI = i;
                                        PRDownloader.download(PhotoUrl, StoragePaths.getPhotoDirectory(), FILE_NAME)
                                                .setTag("CAROUSEL_" + i)
                                                .build()
                                                .start(new OnDownloadListener() {
                                                    @Override
                                                    public void onDownloadComplete() {
                                                        File file = new File(StoragePaths.getPhotoDirectory() + File.separator + FILE_NAME);
                                                        // scan the file to become visible
                                                        StoragePaths.scanFile(context, file, new MediaScannerConnection.MediaScannerConnectionClient() {

                                                            @Override
                                                            public void onMediaScannerConnected() {
                                                            }

                                                            @Override
                                                            public void onScanCompleted(String s, Uri uri) {
                                                                downloadStatus.put(finalI, true);
                                                                if (downloadStatus.size() == expectedCount) {

                                                                    // Logs the index of whichever item finished last.
                                                                    Log.e("instaroyal", " all download completed in : " + finalI);

                                                                    try {
                                                                        mProgressDialog.dismiss();
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    storeAndTriggerRepost(context, downloadStatus.size(), content);
                                                                }
                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void onError(com.downloader.Error error) {
                                                        try {
                                                            mProgressDialog.dismiss();
                                                        } catch (Exception e) {
                                                            Logger.error(e);
                                                        }
                                                        Toast.makeText(context, ResourceHelper.getString("ir_failed_to_download_before_repost"), Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Setup errors close the indeterminate dialog if it was already shown.
                            mProgressDialog.dismiss();
                            Logger.error(e);
                        }
                    }
                });
                carousel_dialog.setNeutralButton(ResourceHelper.getString("ir_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Offers a list of items, where picking one downloads only that item with a
                // percentage progress dialog.
                carousel_dialog.setNegativeButton(ResourceHelper.getString("ir_repost_special_item"), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface p1, int p2) {
                        try {

                            final List feedItems = MediaUrlExtractor.getCarouselItems(mediaItem);

                            AlertDialog.Builder carousel_dialog = new AlertDialog.Builder(context);
                            // Labels are 1-based: the label ending in 3 maps to list index 2 in
                            // the click handler.
                            CharSequence[] data = new CharSequence[feedItems.size()];
                            for (int i = 0; i < feedItems.size(); i++) {
                                data[i] = ResourceHelper.getString("ir_repost_item") + ' ' + (i + 1);
                            }
                            carousel_dialog.setItems(data, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int index) {

                                    try {

                                        Object carousel_item = feedItems.get(index);

                                        String carousel_item_mediaType = MediaUrlExtractor.getMediaType(carousel_item);
                                        // Items of any other type do nothing when picked.
                                        if (carousel_item_mediaType.equals("VIDEO")) {
                                            String videoUrl = MediaUrlExtractor.getLargestMediaUrl(carousel_item);
                                            if (videoUrl != null && !videoUrl.isEmpty()) {
                                                // No index in the name, since only one file is
                                                // downloaded here.
                                                final String FILE_NAME = System.currentTimeMillis() + ".mp4";
                                                // A fixed tag, so cancel targets whichever single
                                                // carousel download is running.
                                                PRDownloader.download(videoUrl, StoragePaths.getVideoDirectory(), FILE_NAME)
                                                        .setTag("CAROUSEL_VIDEO")
                                                        .build()
                                                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                                            @Override
                                                            public void onStartOrResume() {
                                                                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                                    @Override
                                                                    public void onCancel(DialogInterface dialogInterface) {
                                                                        mProgressDialog.dismiss();
                                                                        try {
                                                                            PRDownloader.cancel("CAROUSEL_VIDEO");
                                                                        } catch (Exception e) {
                                                                            Logger.error(e);
                                                                        }
                                                                    }
                                                                });
                                                                mProgressDialog.show();
                                                            }
                                                        })
                                                        .setOnProgressListener(new OnProgressListener() {
                                                            @Override
                                                            public void onProgress(Progress progress) {
                                                                try {
                                                                    mProgressDialog.setProgress((int) ((100 * progress.currentBytes) / progress.totalBytes));
                                                                } catch (Exception e) {
                                                                    Logger.error(e);
                                                                }
                                                            }
                                                        })
                                                        .start(new OnDownloadListener() {
                                                            @Override
                                                            public void onDownloadComplete() {
                                                                File file = new File(StoragePaths.getVideoDirectory() + File.separator + FILE_NAME);

                                                                // scan the file to become visible
                                                                StoragePaths.scanFile(context, file, new MediaScannerConnection.MediaScannerConnectionClient() {

                                                                    @Override
                                                                    public void onMediaScannerConnected() {
                                                                    }

                                                                    @Override
                                                                    public void onScanCompleted(String s, Uri uri) {
                                                                        try {
                                                                            mProgressDialog.dismiss();
                                                                        } catch (Exception e) {
                                                                            Logger.error(e);
                                                                        }
                                                                        // A picked carousel item is reposted as one file.
                                                                        storeAndTriggerRepost(context, 1, content);
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(com.downloader.Error error) {
                                                                mProgressDialog.dismiss();
                                                                Toast.makeText(context, ResourceHelper.getString("ir_failed_to_download_before_repost"), Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                            }
                                        } else if (carousel_item_mediaType.equals("PHOTO")) {

                                            // Same flow as the picked video, with a .jpg name in
                                            // the photo directory and the tag "CAROUSEL_PHOTO".
                                            String PhotoUrl = MediaUrlExtractor.getLargestMediaUrl(carousel_item);

                                            if (PhotoUrl != null && !PhotoUrl.isEmpty()) {
                                                final String FILE_NAME = System.currentTimeMillis() + ".jpg";
                                                PRDownloader.download(PhotoUrl, StoragePaths.getPhotoDirectory(), FILE_NAME)
                                                        .setTag("CAROUSEL_PHOTO")
                                                        .build()
                                                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                                            @Override
                                                            public void onStartOrResume() {
                                                                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                                    @Override
                                                                    public void onCancel(DialogInterface dialogInterface) {
                                                                        mProgressDialog.dismiss();

                                                                        try {
                                                                            PRDownloader.cancel("CAROUSEL_PHOTO");
                                                                        } catch (Exception e) {
                                                                            Logger.error(e);
                                                                        }
                                                                    }
                                                                });
                                                                mProgressDialog.show();
                                                            }
                                                        })
                                                        .setOnProgressListener(new OnProgressListener() {
                                                            @Override
                                                            public void onProgress(Progress progress) {
                                                                try {
                                                                    mProgressDialog.setProgress((int) ((100 * progress.currentBytes) / progress.totalBytes));
                                                                } catch (Exception e) {
                                                                    Logger.error(e);
                                                                }
                                                            }
                                                        })
                                                        .start(new OnDownloadListener() {
                                                            @Override
                                                            public void onDownloadComplete() {
                                                                File file = new File(StoragePaths.getPhotoDirectory() + File.separator + FILE_NAME);
                                                                // scan the file to become visible
                                                                StoragePaths.scanFile(context, file, new MediaScannerConnection.MediaScannerConnectionClient() {

                                                                    @Override
                                                                    public void onMediaScannerConnected() {
                                                                    }

                                                                    @Override
                                                                    public void onScanCompleted(String s, Uri uri) {
                                                                        try {
                                                                            mProgressDialog.dismiss();
                                                                        } catch (Exception e) {
                                                                            Logger.error(e);
                                                                        }
                                                                        storeAndTriggerRepost(context, 1, content);
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(com.downloader.Error error) {
                                                                mProgressDialog.dismiss();
                                                                Toast.makeText(context, ResourceHelper.getString("ir_failed_to_download_before_repost"), Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // If dismiss itself fails, the original error's message is
                                        // logged together with the dismiss exception.
                                        try {
                                            mProgressDialog.dismiss();
                                        } catch (Exception e2) {
                                            Log.e("instaroyal", e.getMessage(), e2);
                                        }

                                    }
                                }
                            });
                            carousel_dialog.create().show();
                        } catch (Exception e) {

                            e.printStackTrace();
                            try {
                                mProgressDialog.dismiss();
                            } catch (Exception e2) {
                                Log.e("instaroyal", e.getMessage(), e2);
                            }

                        }
                    }
                });
                // Shown directly from the builder.
                carousel_dialog.show();
            }
        } catch (Exception e) {
            Logger.error(e);
            Toast.makeText(context, ResourceHelper.getString("ir_failed_to_download_before_repost"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counts items that are VIDEO or PHOTO and have a non-empty largest URL, the same rule the
     * "repost all" loop uses to start downloads. An item whose type is null throws, and the
     * exception is passed up to the caller.
     */
    private static int countDownloadableItems(List items) throws Exception {
        int count = 0;
        for (Object item : items) {
            String type = MediaUrlExtractor.getMediaType(item);
            if (type.equals("VIDEO") || type.equals("PHOTO")) {
                String url = MediaUrlExtractor.getLargestMediaUrl(item);
                if (url != null && !url.isEmpty()) {
                    count++;
                }
            }
        }
        return count;
    }
}
