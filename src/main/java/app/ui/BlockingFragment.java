package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Stands in the business sign-up's place when the consent flow's age answer blocks signing up: it says so.
public final class BlockingFragment extends BaseFragment {
    @Override
    public String getModuleName() {
        return "registration_blocking";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setBackgroundColor(0xFFFFFFFF);
        message.setText(R.string.registration_blocked_message);
        return message;
    }
}
