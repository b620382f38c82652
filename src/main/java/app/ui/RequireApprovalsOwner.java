package app.ui;

import android.view.View;

// The manual tag approval row: the row itself, its remove-tag button and the button's parent, whose touch area
// the button's is grown in.
public final class RequireApprovalsOwner {
    public View view;
    public View removeTagButton;
    public View parentView;
}
