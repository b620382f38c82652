/*
 * Builds a cancelable dialog for an EditMediaInfoFragment with three choices: tag people, tag
 * products, or cancel. The constructor creates the dialog from its layout, looks up the four text
 * views, and gives each the default typeface. Each choice gets its own listener that receives this
 * object, so the listeners reach the dialog and the fragment through its public fields.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dalnera.creation.fragment.EditMediaInfoFragment;

import info.greensoft.igplus.R;

public final class MediaTaggingDialog {
    public final Dialog dialog;
    private final TextView titleView;
    public final EditMediaInfoFragment fragment;
    private final TextView productsTagView;
    private final Activity activity;
    private final TextView peopleTagView;
    private final TextView cancelView;

    public MediaTaggingDialog(Activity activity, EditMediaInfoFragment editMediaInfoFragment) {
        this.activity = activity;
        this.fragment = editMediaInfoFragment;
        this.dialog = new DialogBuilder(this.activity, R.layout.edit_media_tagging_dialog).setCancelable(true).setCanceledOnTouchOutside(true).create();
        // The views are looked up on the created dialog, so create must run before these lookups.
        this.titleView = (TextView) this.dialog.findViewById(R.id.title);
        this.peopleTagView = (TextView) this.dialog.findViewById(R.id.tag_people);
        this.productsTagView = (TextView) this.dialog.findViewById(R.id.tag_products);
        this.cancelView = (TextView) this.dialog.findViewById(R.id.cancel_button);
        Typeface typeface = FontProvider.getDefaultTypeface();
        this.titleView.setTypeface(typeface);
        this.peopleTagView.setTypeface(typeface);
        this.productsTagView.setTypeface(typeface);
        this.cancelView.setTypeface(typeface);
        this.peopleTagView.setOnClickListener(new TagPeopleClickListener(this));
        this.productsTagView.setOnClickListener(new TagProductsClickListener(this));
        this.cancelView.setOnClickListener(new TaggingCancelClickListener(this));
    }
}
