package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalnera.arlink.fragment.NametagController;
import info.greensoft.igplus.R;

import java.io.File;
import java.io.IOException;

/** Once the caption is drawn, the nametag card is exported as an image and handed to the share sheet with the caption. */
public final class ShareCompletionAction implements Runnable {
    public final NametagController controller;
    public final String name;

    public ShareCompletionAction(NametagController controller, String name) {
        this.controller = controller;
        this.name = name;
    }

    @Override
    public void run() {
        Context context = this.controller.fragment.getContext();
        // The exporter writes into the cache's images folder, which it expects to exist.
        new File(context.getCacheDir(), "images").mkdirs();
        Uri uri;
        try {
            uri = (Uri) new NametagImageExporter(context, this.controller.cardContainer).call();
        } catch (IOException e) {
            uri = null;
        }
        if (uri == null) {
            Toast.makeText(context, R.string.nametag_share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, StringFormatter.format(context.getResources(), R.string.share_nametag_text, this.name))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.controller.fragment.startActivity(Intent.createChooser(send, null));
    }
}
