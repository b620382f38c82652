/*
 * Builds a styled label from three optional parts in order: the title, a two-digit class year and
 * a description. Callers set the public fields before calling build. blueTint starts true and
 * chooses blue shades over grey for the title and year colors.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import info.greensoft.igplus.R;

public final class TagSpanBuilder
{

    private Context context;
    public String title;
    public boolean highlighted;
    public String classYear;
    public String description;
    public boolean blueTint;

    public TagSpanBuilder(Context context)
    {
        blueTint = true;
        this.context = context;
    }

    public final SpannableStringBuilder build()
    {
        SpannableStringBuilder span = new SpannableStringBuilder();
        int foregroundColor;
        if (!TextUtils.isEmpty(title))
        {
            span.append(title);
            if (highlighted)
            {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not
                // pick up the title's styling or color.
                span.setSpan(
                        new TextAppearanceSpan(
                                context, R.style.SchoolTagShortNameText),
                        0, span.length(), 33);
            }
            if (blueTint)
            {
                foregroundColor = ColorResources.getColor(
                        context, R.color.blue_8);
            } else
            {
                foregroundColor = ColorResources.getColor(
                        context, R.color.grey_9);
            }
            span.setSpan(
                    new ForegroundColorSpan(foregroundColor),
                    0, span.length(), 33);
        }
        // Only digit-only years are used, reduced to their last two digits. For example, "2019"
        // gives 19, and "abc" is skipped.
        if (!TextUtils.isEmpty(classYear)
                && TextUtils.isDigitsOnly(classYear))
        {
            int classYear = Integer.parseInt(this.classYear) % 100;
            String abbreviatedClassYear = context.getString(
                    R.string.tag_class_year, classYear);
            // The year's color span starts at the old length, so it covers both the separating
            // space and the year.
            int len = span.length();
            // The space is added even with no title, in which case the label starts with a space.
            span.append(" ");
            span.append(abbreviatedClassYear);
            if (blueTint)
            {
                foregroundColor =
                        ColorResources.getColor(context, R.color.blue_9);
            } else
            {
                foregroundColor = ColorResources
                        .getColor(context,
                                R.color.grey_9);
            }
            span.setSpan(
                    new ForegroundColorSpan(foregroundColor),
                    len, span.length(), 33);
        }
        // The description is appended with no color span.
        if (!TextUtils.isEmpty(description)) {
            span.append(" ");
            span.append(context.getString(
                    R.string.tag_description,
                    description));
        }
        return span;
    }
}
