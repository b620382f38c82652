package app.ui;

import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// The views of a group thread's row in a recipient picker; the double avatar is inflated on first bind.
public final class GroupRowHolder {
    public FrameLayout container;
    public TextView groupName;
    public TextView usernames;
    public CheckBox toggle;
    public ViewStub doubleAvatarStub;
    public CircularImageView frontAvatar;
    public CircularImageView backAvatar;
    public GradientSpinner frontSpinner;
    public GradientSpinner backSpinner;
}
