package app.ui;

import android.content.DialogInterface;

// OK on the "page already linked" dialog: the page list loads again, so that another page can be picked.
public final class PageLinkRetryClickListener implements DialogInterface.OnClickListener {
    public final PageLinkClickListener listener;

    public PageLinkRetryClickListener(PageLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.fragment.loadPages();
    }
}
