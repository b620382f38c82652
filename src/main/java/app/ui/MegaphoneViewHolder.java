/*
 * A plain holder of public view fields that other code fills after inflating; nothing here binds
 * or checks them.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.ArrayList;
import java.util.List;

// The views of an inflated megaphone banner, and the button row it shows now.
public final class MegaphoneViewHolder {
    public View frame;
    public LinearLayout content;
    public IgImageView icon;
    public TextView title;
    public TextView message;
    public ColorFilterAlphaImageView dismissButton;
    public ViewGroup buttonGroup;
    public TextView button1;
    public TextView button2;
    public View buttonPlaceholder;
    public View buttonContainer;
    /**
     * Of the same type as MegaphoneModel.buttonLayout, whose default is NO_BUTTON.
     */
    public ButtonLayout buttonLayout;
    public ViewGroup bottomContext;
    public IgImageView bottomIcon;
    public TextView bottomMessage;
    /**
     * Created empty with the holder and never reassigned, so every user of the holder shares this
     * one list.
     */
    public final List v2Buttons = new ArrayList();
}
