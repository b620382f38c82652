package app.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.Map;

// A permission banner laid over a container: title, message and a link, with the last permission states it was given.
public final class InlineBannerBuilder {
    public final ViewGroup container;
    public final View view;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView linkView;
    public Map permissionStates;

    public InlineBannerBuilder(View container, int layoutRes) {
        this.container = (ViewGroup) container;
        this.view = LayoutInflater.from(container.getContext()).inflate(layoutRes, this.container, false);
        this.titleView = (TextView) this.view.findViewById(R.id.permission_empty_state_title);
        this.messageView = (TextView) this.view.findViewById(R.id.permission_empty_state_message);
        this.linkView = (TextView) this.view.findViewById(R.id.permission_empty_state_link);
        this.container.addView(this.view);
    }

    public final InlineBannerBuilder setTitle(String title) {
        this.titleView.setText(title);
        return this;
    }

    public final InlineBannerBuilder setMessage(String message) {
        this.messageView.setText(message);
        return this;
    }

    public final InlineBannerBuilder setLinkText(int textRes) {
        this.linkView.setText(textRes);
        return this;
    }

    public final InlineBannerBuilder setOnLinkClickListener(View.OnClickListener listener) {
        this.linkView.setOnClickListener(listener);
        return this;
    }

    public final InlineBannerBuilder setLinkClickListener(View.OnClickListener listener) {
        return setOnLinkClickListener(listener);
    }

    public final InlineBannerBuilder enableTouchDismiss() {
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
        return this;
    }

    public final InlineBannerBuilder setPermissions(Map map) {
        this.permissionStates = map;
        return this;
    }

    public final InlineBannerBuilder putExtras(Map map) {
        return setPermissions(map);
    }

    public final Map getPermissionStates() {
        return this.permissionStates;
    }

    public final void dismiss() {
        this.container.removeView(this.view);
    }
}
