/*
 * Builds the profile visits banner text from a BannerEntry's visit and day counts, with the visit
 * number shown in bold black. The plural visit string is formatted twice: once plainly as a
 * fallback, and once with the count wrapped in [[ ]] markers so its position can be found and
 * replaced by a styled copy. Rows are inflated once and reuse a holder kept in the view tag.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProfileVisitsAdapter extends RowAdapter {
   private final Context context;

   public ProfileVisitsAdapter(Context context) {
      this.context = context;
   }

   @Override
   public final View getView(int i, View convertView, ViewGroup parent, Object model, Object state) {
      if (convertView == null) {
         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         convertView = inflater.inflate(R.layout.insights_profile_visits_row, parent, false);
         convertView.setTag(new ProfileVisitsHolder(convertView));
      }

      ProfileVisitsHolder holder = (ProfileVisitsHolder)convertView.getTag();
      Context context = this.context;
      BannerEntry entry = (BannerEntry)model;
      int visits = ((Integer)entry.visitCount).intValue();
      int days = ((Integer)entry.dayCount).intValue();
      // The days phrase is formatted first because it is passed as the second argument of the
      // visit string.
      String daysText = context.getResources().getQuantityString(R.plurals.insights_profile_visits_days, days, days);
      SpannableStringBuilder builder = new SpannableStringBuilder(
         context.getResources().getQuantityString(R.plurals.insights_profile_visits, visits, visits, daysText)
      );
      // mark the visit count in the format string so it can be styled after formatting
      String visitText = context.getResources().getQuantityText(R.plurals.insights_profile_visits, visits).toString();
      String placeholder = "%1$d";
      String replacement = "[[%1$d]]";
      visitText = visitText.replace(placeholder, replacement);
      // For a template such as "%1$d visits in %2$s" and 12 visits, this yields "[[12]] visits in
      // 7 days", where open is 0 and end is 6, just past the closing brackets.
      String formatted = String.format(LocaleHelper.getLocale(), visitText, visits, daysText);
      int open = formatted.indexOf("[[");
      int close = formatted.indexOf("]]");
      int end = close + 2;
      // If no marker is found, builder keeps the plain formatted text from above. Otherwise a
      // fresh builder replaces the whole marked span, brackets included, with the styled count.
      if (open >= 0 && end > open) {
         String count = formatted.substring(open + 2, end - 2);
         SpannableString styledCount = new SpannableString(count);
         ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
         // Both spans cover the whole count string, so every digit is coloured and bolded.
         styledCount.setSpan(colorSpan, 0, styledCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
         styledCount.setSpan(boldSpan, 0, styledCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         builder = new SpannableStringBuilder(formatted);
         builder.replace(open, end, styledCount);
      }

      TextView textView = holder.textView;
      textView.setText(builder);
      return convertView;
   }

   @Override
   public final int getViewTypeCount() {
      return 1;
   }

   @Override
   public final void bindView(RowViewHolder row, Object field, Object field2) {
      BannerEntry banner = (BannerEntry)field;
      Void unit = (Void)field2;
      row.bind(0);
   }
}
