/*
 * Handles the result of the request that saves a story item to the archive. On success it marks
 * the menu's item media as archived and shows a confirmation toast. On failure it shows a generic
 * error toast. On finish it posts a runnable carrying the owning settings menu to the main thread.
 * Each callback wraps its work in matching begin and end trace calls that share one token.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ArchiveSaveCallback extends RequestCallback {
    public final ReelSettingsClickListener owner;

    public ArchiveSaveCallback(ReelSettingsClickListener this$1) {
        this.owner = this$1;
    }

    @Override
    public void onFail(ApiError musicSelectionEvent) {
        int token = PerfTracer.begin(this, -1717921084);
        Toast.makeText(this.owner.context.activity, R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
        PerfTracer.end(this, 1102370146, token);
    }

    @Override
    public void onFinish() {
        int token = PerfTracer.begin(this, -908710618);
        ReelSettingsMenu reelSettingsMenu = this.owner.context;
        // This is posted to the main thread rather than run inline, and it receives the whole menu
        // so the runnable can reach the menu's activity and dialog factory.
        MainThreadHelper.post(new ArchiveFinishRunnable(reelSettingsMenu));
        PerfTracer.end(this, -931855771, token);
    }

    @Override
    public void onSuccess(Object result) {
        int token = PerfTracer.begin(this, -217364604);
        PersistReelMediaResponse feedHideResponse = (PersistReelMediaResponse) result;
        int innerToken = PerfTracer.begin(this, -666527150);
        // The response is only cast, never read. The flag is set on the item held by the menu, so
        // later readers of this media object see it as archived.
        this.owner.context.reel.media.archived = true;
        Toast.makeText(this.owner.context.activity, R.string.saved_to_archive, Toast.LENGTH_SHORT).show();
        PerfTracer.end(this, 839781682, innerToken);
        PerfTracer.end(this, 182370180, token);
    }
}
