/*
 * Shows a short toast with the error string, using the context of the SaveContext it was built
 * with.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ErrorToastRunnable implements Runnable {
	public final SaveContext host;

	public ErrorToastRunnable(SaveContext host) {
		this.host = host;
	}

	@Override // java.lang.Runnable
	public void run() {
		Toast.makeText(host.context, R.string.error, Toast.LENGTH_SHORT).show();
	}
}
