package app.ui;

import android.view.View;

// A notice shown above a profile's posts, such as the shoppable feed's or the privacy notice.
public class HeaderModel {
    public String text;
    public String buttonText;
    public View.OnClickListener buttonClick;

    public String getTitle() {
        return this.text;
    }
}
