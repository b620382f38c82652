/*
 * Queues image and video downloads with the Android DownloadManager into a fixed subfolder of the
 * public Pictures or Movies directory. Each call names the file after the current time in
 * milliseconds plus an extension. It limits the transfer to Wi-Fi or mobile data without roaming
 * and keeps a notification visible after completion. Failures anywhere, such as a malformed URL or
 * a missing system service, are caught and printed rather than reported to the caller.
 */
package app.ui2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownloadHelper {
    public static void downloadImage(Context context, String url) {
        try {
            // For example, a call when currentTimeMillis is 1000 saves "1000.jpg", and that same
            // string becomes the notification title.
            String timeStamp = System.currentTimeMillis() + ".jpg";
            File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + "/instaroyal/");
            if (!direct.exists()) {
                // mkdir creates only the last path segment and its result is ignored; the request
                // below then targets that same folder.
                direct.mkdir();
            }
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle(timeStamp)
                    .setMimeType("image/jpeg")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + "instaroyal" + File.separator + timeStamp);

            // enqueue returns at once while the system service performs the transfer. The returned
            // id is not kept, so the download cannot be followed from here.
            manager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors downloadImage with the Movies directory, an .mp4 name and a video/mp4 MIME type.
     */
    public static void downloadVideo(Context context, String url) {
        try {
            String timeStamp = System.currentTimeMillis() + ".mp4";
            File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                    + "/instaroyal/");
            if (!direct.exists()) {
                direct.mkdir();
            }
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle(timeStamp)
                    .setMimeType("video/mp4")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, File.separator + "instaroyal" + File.separator + timeStamp);

            manager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
