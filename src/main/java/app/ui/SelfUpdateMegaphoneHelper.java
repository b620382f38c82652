/*
 * Inflates and binds a card that offers an app self-update. inflateView creates the view and
 * stores a SelfUpdateViewHolder as its tag, and bindView reads that tag, so bindView must get a
 * view from inflateView. bindView fills the title and subtitle from the SelfUpdateModel payload,
 * shows release notes from ReleaseInfoLoader when there are any, and attaches update and dismiss
 * listeners that receive the FbUpsellListener and the snapshot.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

import info.greensoft.igplus.R;

public final class SelfUpdateMegaphoneHelper {
    public static void bindView(Context context, FeedSnapshot feedSnapshot, View view, FbUpsellListener fbUpsellListener) {
        String releaseNotes;
        SelfUpdateViewHolder selfUpdateViewHolder = (SelfUpdateViewHolder) view.getTag();
        SelfUpdateModel selfUpdateModel = (SelfUpdateModel) feedSnapshot.payload;
        ReleaseInfo releaseInfo = ReleaseInfoLoader.load(context);
        // No release info is treated the same as no notes, so the notes view ends up hidden.
        if (releaseInfo != null) {
            releaseNotes = releaseInfo.notes;
        } else {
            releaseNotes = null;
        }
        selfUpdateViewHolder.title.setText(selfUpdateModel.title);
        selfUpdateViewHolder.subtitle.setText(selfUpdateModel.subtitle);
        // TextUtils.isEmpty is true for both null and "", so either case hides the notes view.
        if (!TextUtils.isEmpty(releaseNotes)) {
            TextView textView = selfUpdateViewHolder.releaseNotes;
            Context viewContext = view.getContext();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The shown text is the localized release-notes label from the view's context, then ":
            // ", then the notes, as in "Label: notes".
            SpannableString spannableString = new SpannableString(viewContext.getString(R.string.self_update_release_notes));
            // The span covers only the label, not the notes appended after it.
            spannableString.setSpan(new NoUnderlineSpan(), 0, spannableString.length(), 0);
            spannableStringBuilder.append(spannableString);
            spannableStringBuilder.append(": ");
            spannableStringBuilder.append(releaseNotes);
            textView.setText(spannableStringBuilder);
            selfUpdateViewHolder.releaseNotes.setVisibility(View.VISIBLE);
        } else {
            selfUpdateViewHolder.releaseNotes.setVisibility(View.GONE);
        }
        // Listeners are created per bind so each one reports the snapshot currently shown.
        selfUpdateViewHolder.updateButton.setOnClickListener(new SelfUpdateButtonListener(fbUpsellListener, feedSnapshot));
        selfUpdateViewHolder.dismissButton.setOnClickListener(new SelfUpdateDismissListener(fbUpsellListener, feedSnapshot));
    }

    public static View inflateView(Context context) {
        // Inflated with a null parent, so the root gets no layout params from a parent.
        View inflate = LayoutInflater.from(context).inflate(R.layout.self_update_megaphone, null);
        SelfUpdateViewHolder selfUpdateViewHolder = new SelfUpdateViewHolder();
        selfUpdateViewHolder.title = (TextView) inflate.findViewById(R.id.title);
        selfUpdateViewHolder.subtitle = (TextView) inflate.findViewById(R.id.subtitle);
        selfUpdateViewHolder.releaseNotes = (TextView) inflate.findViewById(R.id.release_notes);
        selfUpdateViewHolder.updateButton = (ImageWithTitleTextView) inflate.findViewById(R.id.update_button);
        selfUpdateViewHolder.dismissButton = inflate.findViewById(R.id.dismiss_button);
        inflate.setTag(selfUpdateViewHolder);
        return inflate;
    }
}
