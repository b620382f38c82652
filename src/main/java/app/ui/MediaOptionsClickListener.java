/*
 * Shows an options dialog for a feed row, then tells the callbacks it opened with the row's id.
 * The labels depend on the row: the owner's name, then the hide label, then the link URL. The
 * label array and the values behind each label go to OptionsClickListener, which acts on the
 * chosen item.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class MediaOptionsClickListener implements View.OnClickListener {
    public final OptionsCallbacks callbacks;
    public final FeedRow row;

    public MediaOptionsClickListener(FeedRow row, OptionsCallbacks optionsCallbacks) {
        this.row = row;
        this.callbacks = optionsCallbacks;
    }

    @Override
    public final void onClick(View view) {
        int enter = PerfTracer.startTrace(this, 901776790);
        FeedRow row = this.row;
        OptionsCallbacks optionsCallbacks = this.callbacks;
        LinkInfo info = row.linkInfo;
        String string = view.getContext().getResources().getString(R.string.hide);
        String photoOwnerUserName = row.primaryName;
        String photoOwnerProfilePhotoName = row.secondaryName;
        String photoStoryLinkElement;
        if (info != null) {
            photoStoryLinkElement = info.url;
        } else {
            photoStoryLinkElement = null;
        }
        List arrayList = new ArrayList();
        // The name entry appears only when both names are present. Both names plus a link give
        // three entries; no secondary name and no link leave just the hide label, which is always
        // included.
        if (photoOwnerUserName != null && photoOwnerProfilePhotoName != null) {
            arrayList.add(photoOwnerUserName);
        }
        arrayList.add(string);
        if (photoStoryLinkElement != null) {
            arrayList.add(photoStoryLinkElement);
        }
        CharSequence[] charSequenceArr = new CharSequence[arrayList.size()];
        arrayList.toArray(charSequenceArr);
        DialogInterface.OnClickListener optionsClickListener = new OptionsClickListener(charSequenceArr, string, optionsCallbacks, row, photoOwnerUserName, photoOwnerProfilePhotoName, photoStoryLinkElement, info, view);
        // The dialog can be closed by back or by an outside tap without any choice being made.
        new DialogBuilder(view.getContext()).items(charSequenceArr, optionsClickListener).cancelable(true).canceledOnTouchOutside(true).create().show();
        optionsCallbacks.onOptionsOpened(row.getId());
        PerfTracer.stopTrace(this, -1218863234, enter);
    }
}
