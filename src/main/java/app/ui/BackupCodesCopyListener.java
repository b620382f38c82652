/*
 * Copies a fragment's list of backup codes to the system clipboard as one plain-text clip when
 * clicked, then shows a confirmation toast. The work sits between PerfTracer start and end calls,
 * which share the token that start returns.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class BackupCodesCopyListener implements View.OnClickListener {
	public final BackupCodesFragment host;
	public final ArrayList codes;

	@Override
	public final void onClick(View v) {
		int i = PerfTracer.startClick(this, 121346338);
		BaseFragment baseFragment = host;
		ArrayList codeList = codes;
    ClipboardManager clipboard = (ClipboardManager) baseFragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    StringBuilder codesBuilder = new StringBuilder();
		int size = codeList.size();
		// Every code is followed by a newline, so the codes "a" and "b" become "a\nb\n" with a
		// trailing newline, and an empty list copies an empty string.
		for (int j = 0; j< size; j++) {
			String code = (String) codeList.get(j);
			codesBuilder.append(code).append("\n");
		}
		ClipData clip = ClipData.newPlainText("backup_codes", codesBuilder.toString());
		clipboard.setPrimaryClip(clip);
		ToastHelper.show(R.string.backup_codes_to_clipboard_toast);
		PerfTracer.endClick(this, 227640720, i);
	}

	public BackupCodesCopyListener(BackupCodesFragment host, ArrayList codes) {
		super();
		this.host = host;
		this.codes = codes;
	}
}
