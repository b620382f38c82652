package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalnera.ui.widget.spinner.SpinnerImageView;

// A reel's action button, with the spinner that turns while its action is sent.
public class ReelActionButton extends TextView {
    public SpinnerImageView spinner;

    public ReelActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
