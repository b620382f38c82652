package app.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/** The channel browser's prompt to create an IGTV channel, shown over the browser while the account has none. */
public final class CreateChannelNux {
    public final ViewGroup root;
    public final ChannelBrowserController host;
    public final UserSession session;
    public ProfileOverlayTarget target;
    private TextView overlay;

    public CreateChannelNux(View root, ChannelBrowserController host, UserSession session) {
        this.root = (ViewGroup) root;
        this.host = host;
        this.session = session;
    }

    public boolean shouldShow() {
        return !UserPrefs.getInstance(this.session).hasChannel();
    }

    public boolean isShowing() {
        return this.overlay != null;
    }

    public void show(ProfileOverlayTarget target) {
        this.target = target;
        if (this.overlay == null) {
            this.overlay = new TextView(this.root.getContext());
            this.overlay.setGravity(Gravity.CENTER);
            this.overlay.setBackgroundColor(0xCC000000);
            this.overlay.setTextColor(0xFFFFFFFF);
            this.overlay.setText(R.string.igtv_create_channel_prompt);
            this.overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UploadClickListener.openUpload(CreateChannelNux.this.host);
                    dismiss();
                }
            });
            this.root.addView(this.overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (this.overlay != null) {
            this.root.removeView(this.overlay);
            this.overlay = null;
            this.host.onProfileOverlayChanged(this);
        }
    }

    public boolean handleBackPressed() {
        if (this.overlay == null) {
            return false;
        }
        dismiss();
        return true;
    }
}
