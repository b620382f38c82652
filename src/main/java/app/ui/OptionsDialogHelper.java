/*
 * Holds the context, activity and current hide target for a post options dialog. It builds the
 * dialog's two labels once: a red hide label and an about-dialog label. The array is cached in the
 * helper, so later calls, such as the click handler's lookup by index, see the same labels in the
 * same order.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class OptionsDialogHelper {
    public final FragmentActivity activity;
    public final Context context;
    /**
     * When null, choosing the hide label does nothing.
     */
    public HideTarget feedItem;
    private CharSequence[] options;

    public OptionsDialogHelper(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public static CharSequence[] buildOptions(OptionsDialogHelper helper) {
        if (helper.options == null) {
            List options_list = new ArrayList();
            Context context = helper.context;
            String hide_this = context.getString(R.string.hide_this);
            SpannableStringBuilder builder = new SpannableStringBuilder(hide_this);
            // The red colour covers the whole label.
            builder.setSpan(new ForegroundColorSpan(ColorResolver.resolve(context, R.color.red_4)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            options_list.add(builder);
            options_list.add(helper.context.getString(R.string.about_facebook_dialog_title));
            options_list.toArray(helper.options = new CharSequence[options_list.size()]);
        }
        return helper.options;
    }
}
