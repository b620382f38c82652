package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

// The looked-up views of a selectable recipient row, kept in the row's tag.
public final class UserRowTag {
    public ViewGroup container;
    public TextView username;
    public TextView info;
    public GradientSpinnerAvatarView avatar;
    public ViewInflaterHolder checkBoxStub;
}
