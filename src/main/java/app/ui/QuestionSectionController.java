/*
 * Builds the question section of an ad bakeoff screen and switches its answer buttons between
 * enabled and disabled looks. inflateSection must run before setButtonsEnabled, because it fills
 * answerButtons in the order first ad, second ad, skip. That order matches the answer indices
 * where 2 means skip.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class QuestionSectionController {

    /**
     * The colors and drawables below are resolved once in the constructor and reused on every
     * enable or disable switch.
     */
    public final Context context;
    public final AdBakeOffFragment fragment;
    public final List answerButtons = new ArrayList();
    public TextView questionView;
    public final int disabledTextColor;
    public final Drawable disabledBackground;
    public final Drawable enabledBackground;
    public final int selectedTextColor;;

    public QuestionSectionController(AdBakeOffFragment bakeoffFragment, Context context) {
        fragment = bakeoffFragment;
        Resources res = context.getResources();
        selectedTextColor = res.getColor(R.color.blue_5);
        disabledTextColor = res.getColor(R.color.button_text_disabled_color);
        disabledBackground = res.getDrawable(R.drawable.bakeoff_disabled_button_background);
        enabledBackground = res.getDrawable(R.drawable.bakeoff_button_background);
        this.context = context;
    }

    public final void inflateSection(View question) {
        ViewGroup root = (ViewGroup) question;
        View section = LayoutInflater.from(context)
                .inflate(R.layout.bakeoff_question_section, root, false);
        questionView = (TextView) section.findViewById(R.id.hon_question);
        // Clearing before adding keeps the list at exactly three buttons if the section is
        // inflated again.
        answerButtons.clear();
        answerButtons.add((TextView) section.findViewById(R.id.first_ad));
        answerButtons.add((TextView) section.findViewById(R.id.second_ad));
        answerButtons.add((TextView) section.findViewById(R.id.skip));
        root.addView(section);
        root.invalidate();
    }

    public final void setButtonsEnabled(boolean enabled) {
        for (int i = 0; i < answerButtons.size(); i++) {
            TextView button = (TextView) answerButtons.get(i);
            // The Boolean tag is what a click handler reads to decide whether a tap is accepted or
            // rejected.
            button.setTag(Boolean.valueOf(enabled));
            button.setTextColor(enabled ? selectedTextColor : disabledTextColor);
            // A fresh drawable is made from the constant state for each button, so buttons do not
            // share one Drawable instance.
            button.setBackground((enabled ? enabledBackground : disabledBackground)
                    .getConstantState().newDrawable(context.getResources()));
        }
        ((TextView) answerButtons.get(answerButtons.size() - 1)).setBackground(null);
    }

}
