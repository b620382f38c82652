/*
 * One dialog window holds a red "DEBUG" label at the top end corner; show and dismiss only toggle
 * that window, so one instance can be shown again after it is dismissed.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

// A small label at the screen's top right that says the video debug window is on.
public final class DebugOverlay {
    private final Dialog dialog;

    public DebugOverlay(Context context) {
        this.dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, which is why this step
        // comes first.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not focusable keeps key input with the app's window, and not touch modal lets touches
        // outside the label reach the windows behind it.
        this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.dialog.getWindow().setGravity(Gravity.TOP | Gravity.END);
        TextView label = new TextView(context);
        label.setText("DEBUG");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.RED);
        this.dialog.setContentView(label);
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
