/*
 * Lists the codes from its string-list argument, one inflated row each, and keeps the list view
 * for capture. The screenshot button first asks for storage write permission through a callback
 * holding this fragment; takeScreenshot draws the list onto a white bitmap for a background task,
 * and saveScreenshot writes a PNG into the public pictures folder and registers it with the media
 * scanner.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/** The two-factor backup codes, given in its arguments: a button copies them all, another saves a screenshot of them to the pictures. */
public final class BackupCodesFragment extends BaseFragment {
    public static final String ARGUMENT_BACKUP_CODES = "BackupCodesFragment.ARGUMENT_BACKUP_CODES";
    public boolean isCapturing;
    public View codesView;

    @Override
    public String getModuleName() {
        return "two_factor_backup_codes";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.backup_codes_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Callers must pass the codes under ARGUMENT_BACKUP_CODES; the loop needs a non-null list.
        ArrayList<String> codes = getArguments().getStringArrayList(ARGUMENT_BACKUP_CODES);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.backup_codes_list);
        for (String code : codes) {
            // Inflated with the list as parent but not attached, so the row gets its layout params
            // and is then added explicitly.
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.backup_code_row, list, false);
            row.setText(code);
            list.addView(row);
        }
        this.codesView = list;
        view.findViewById(R.id.backup_codes_copy).setOnClickListener(new BackupCodesCopyListener(this, codes));
        view.findViewById(R.id.backup_codes_screenshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                PermissionUtil.requestPermissions(getActivity(), new BackupCodesStoragePermissionCallback(BackupCodesFragment.this), "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
    }

    /** Draws the codes into a bitmap and saves it in the background; one capture at a time. */
    public static void takeScreenshot(BackupCodesFragment host) {
        // Returns early while a capture is in progress or before the view exists, so a second tap
        // cannot start another.
        if (host.isCapturing || host.codesView == null) {
            return;
        }
        host.isCapturing = true;
        View view = host.codesView;
        // Dimensions are clamped to at least 1, since createBitmap rejects zero sizes before the
        // view is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill first so the saved PNG has an opaque background behind the text.
        canvas.drawColor(0xFFFFFFFF);
        view.draw(canvas);
        new SaveScreenshotTask(host, bitmap).execute();
    }

    /** Writes the screenshot as a PNG into the device's pictures, and tells the media scanner; false when it can't be written. */
    public static boolean saveScreenshot(BackupCodesFragment host, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Fails if the folder is missing and cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "backup_codes_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                // A failed or partial write removes the file so no broken image is left.
                file.delete();
                return false;
            }
        } catch (IOException e) {
            file.delete();
            return false;
        }
        // Scanning makes the new image visible to gallery apps.
        MediaScannerConnection.scanFile(host.getContext().getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        return true;
    }
}
