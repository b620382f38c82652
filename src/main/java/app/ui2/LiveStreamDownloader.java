/*
 * Wires a download button for a saved live broadcast. On a tap it hands a video URL and an audio
 * URL to ReelDownloadService. A tap first checks trial access, then storage permission where
 * runtime permissions apply, and only then parses the media caption as XML text.
 * findRepresentation picks a Representation block by MIME type, and the BaseURL extractors pull
 * the URL out of it. Each parsing step logs failures and returns an empty string instead of
 * throwing.
 */
package app.ui2;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class LiveStreamDownloader {

    public static void setupDownloadButton(final View downloadButton, final Object media) {

        try {
            downloadButton.setVisibility(AppSettings.isDownloadSavedLiveEnabled() ? View.VISIBLE : View.GONE);

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An expired trial blocks the download only when there is also no access
                    // token.
                    if (!TrialManager.hasAccessToken() && TrialManager.isTrialExpired()) {

                        TrialManager.showTrialPromptFromContext(downloadButton.getContext());

                        return;
                    }

                    // Without write permission the user is told and sent to the permission screen.
                    // This tap ends there, and the download starts only on a later tap.
                    if (PermissionUtils.isRuntimePermissionNeeded() &&
                            !PermissionUtils.hasPermission(downloadButton.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        Toast.makeText(downloadButton.getContext(), ResourceHelper.getString("ir_permission_needed"), Toast.LENGTH_SHORT).show();

                        StoragePermissionActivity.requestStoragePermission(downloadButton.getContext());

                        return;
                    }

                    startLiveDownload(downloadButton, media);
                }
            });

        } catch (Exception ignored) {
            Toast.makeText(AppContextHolder.getAppContext(), "Cannot download this live", Toast.LENGTH_SHORT).show();
            Logger.error(ignored);
        }
    }

    private static void startLiveDownload(View view, Object media) {
        try {
            String caption = MediaUrlExtractor.getMediaCaption(media);
    
            String videoSectionXml = findRepresentation(caption, "video/mp4");
            String audioSectionXml = findRepresentation(caption, "audio/mp4");
    
            String videoUrl = extractVideoBaseUrl(videoSectionXml);
            String audioUrl = extractAudioBaseUrl(audioSectionXml);
    

    
            // The current time in milliseconds names both output files. Example: at 12345 they are
            // 12345_v.mp4 and 12345_a.mp4 in the download directory.
            String uniqueFileName = String.valueOf(System.currentTimeMillis());
            String videoName = uniqueFileName + "_v.mp4";
            String audioName = uniqueFileName + "_a.mp4";

            // The item carries the audio URL in type, the video URL in id, the video file path in
            // url and the audio file path in label.
            ActionItem reel = new ActionItem();
            reel.setType(audioUrl);
            reel.setId(videoUrl);
            reel.setUrl(new java.io.File(AppStartup.getDownloadDirectory(), videoName).getAbsolutePath());
            reel.setLabel(new java.io.File(AppStartup.getDownloadDirectory(), audioName).getAbsolutePath());

            Intent serviceIntent = new Intent(AppContextHolder.getAppContext(), ReelDownloadService.class);
            serviceIntent.putExtra("reel", reel);

            AppContextHolder.getAppContext().startService(serviceIntent);
    
            Toast.makeText(view.getContext(), ResourceHelper.getString("ir_live_download_started"), Toast.LENGTH_LONG).show();

        } catch (Exception exp) {
            Logger.error(exp);
        }
    }

    /**
     * Takes the first BaseURL element (lazy match, so it stops at the nearest closing tag) and
     * strips both tags from the full match to leave the URL text. Empty or unmatched input gives
     * an empty string.
     */
    private static String extractVideoBaseUrl(String StrXML) {
        try {
            String regex = "<BaseURL>(.*?)</BaseURL>";
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile(regex).matcher(StrXML);
            if (mt.find()) {
                String UrlData = mt.group(0);
                UrlData = UrlData.replace("<BaseURL>", "");
                UrlData = UrlData.replace("</BaseURL>", "");
                return UrlData;
            }
        } catch (Exception exp) {
            Logger.error(exp);
        }
        return "";
    }

    /**
     * Works exactly like extractVideoBaseUrl and differs only in the block it is given.
     */
    private static String extractAudioBaseUrl(String StrXML) {
        try {
            String regex = "<BaseURL>(.*?)</BaseURL>";
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile(regex).matcher(StrXML);
            if (mt.find()) {
                String UrlData = mt.group(0);
                UrlData = UrlData.replace("<BaseURL>", "");
                UrlData = UrlData.replace("</BaseURL>", "");
                return UrlData;
            }
        } catch (Exception exp) {
            Logger.error(exp);
        }
        return "";
    }

    /**
     * Scans Representation blocks in document order and returns the first whose text contains
     * findStr anywhere, attributes included. The [\s\S] class lets a block span line breaks.
     * Example: for a video block followed by an audio block, audio/mp4 skips the first block and
     * returns the second.
     */
    private static String findRepresentation(String strData, String findStr) {
        try {
            String regex = "<Representation([\\s\\S]*?)</Representation>";
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile(regex).matcher(strData);
            while (mt.find()) {
                String g = mt.group(0);
                if (g.contains(findStr)) {
                    return g;
                }
            }
        } catch (Exception exp) {
            Logger.error(exp);
        }
        return "";
    }
}
