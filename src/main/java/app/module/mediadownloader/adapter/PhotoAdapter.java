/*
 * Binds a list of Photo items to recycled row views, each showing a thumbnail loaded through the
 * shared ImageLoader, the like count, and a save button. Each row is inflated once, and its child
 * views are cached in a ViewHolder kept in the row's tag, so later binds only refresh the text,
 * image and click listener. Tapping save either asks for storage permission or hands the full-size
 * URL to the system DownloadManager, which writes a timestamp-named .jpg to the external storage
 * root.
 */
package app.module.mediadownloader.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.PermissionUtils;
import app.module.mediadownloader.model.Photo;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.greensoft.igplus.R;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    /**
     * Kept by reference, so addItems also grows the list the caller passed in. The adapter does
     * not refresh the view itself after appending.
     */
    private List<Photo> items;
    private Context context;

    public PhotoAdapter(Context context, List<Photo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are cached. Otherwise the holder stored in the row's tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ir_module_mediadownloader_fragment_photos_row_item, null, true);

            holder.photoView = (ImageView) convertView.findViewById(R.id.module_mediadownloader_fragment_photos_row_item_image);
            holder.saveButton = (ImageView) convertView.findViewById(R.id.module_mediadownloader_fragment_photos_row_item_save);
            holder.likesText = (TextView) convertView.findViewById(R.id.module_mediadownloader_fragment_photos_row_item_likes);

            convertView.setTag(holder); // store it

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns the count into text. An int passed to setText
        // would be read as a string resource id.
        holder.likesText.setText("" + items.get(position).likes);
        // The listener is replaced on every bind, so a recycled row's button saves the photo now
        // at its position, not the one it showed before.
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request permissions
                if (PermissionUtils.isRuntimePermissionNeeded() && !PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ((Activity)context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1200);
                } else {
                    DownloadManager downloadmanager;
                    downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(items.get(position).fullUrl);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setTitle("Image file");
                    request.setDescription("Downloading");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The file name comes from the current time in milliseconds, for example
                    // 123456789.jpg, and the file is placed directly in the external storage root.
                    request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + System.currentTimeMillis() + ".jpg")));
                    downloadmanager.enqueue(request);
                }
            }
        });

        // Clearing first keeps a recycled row from showing its previous photo while the new
        // thumbnail loads.
        holder.photoView.setImageDrawable(null);
        ImageLoader.getInstance().displayImage(items.get(position).thumbUrl, holder.photoView);

        return convertView;
    }

    private class ViewHolder {
        protected ImageView saveButton;
        protected ImageView photoView;
        protected TextView likesText;
    }

    public void addItems(List<Photo> items) {
        this.items.addAll(items);
    }

}
