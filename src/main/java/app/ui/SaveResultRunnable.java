/*
 * Finishes a save: dismisses the session's progress dialog and shows a success or error toast.
 * When the media has an id, it also schedules a SavedMediaTask with the saved path and that id.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class SaveResultRunnable implements Runnable {
	public final SaveCallback saveTask;
	public final boolean saved;
	public final String savedPath;

	public SaveResultRunnable(SaveCallback saveTask, boolean saved, String savedPath) {
		this.saveTask = saveTask;
		this.saved = saved;
		this.savedPath = savedPath;
	}

	@Override // java.lang.Runnable
	public void run() {
		SaveSession session = saveTask.session;
		session.progressDialog.dismiss();
		int message = saved ? R.string.photo_saved : R.string.error;
		Toast.makeText(session.saveContext.context, message, Toast.LENGTH_SHORT).show();
		String mediaId = session.media.getId();
		// Whether the task is scheduled depends only on the id, not on whether the save succeeded.
		if (mediaId != null) {
			TaskScheduler.schedule(new SavedMediaTask(savedPath, mediaId));
		}
	}
}
