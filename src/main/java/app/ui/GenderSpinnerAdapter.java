/*
 * Spinner adapter with exactly three rows tied to gender codes: position 0 is unspecified, 1 is
 * male and 2 is female. toGender and toIndex convert between positions and codes. getItem turns a
 * position into the label read once in the constructor. getDropDownView puts that label into a
 * reused or newly inflated row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class GenderSpinnerAdapter extends ArrayAdapter implements SpinnerAdapter {
    private final Context context;
    private final String unspecified;
    private final String male;
    private final String female;

    public GenderSpinnerAdapter(Context context) {
        super(context, R.layout.spinner_gender_selected);
        this.context = context;
        unspecified = context.getString(R.string.gender_unspecified);
        male = context.getString(R.string.gender_male);
        female = context.getString(R.string.gender_female);
    }

    /**
     * Goes through toGender, so every position other than 0 or 1 gets the female label.
     */
    public CharSequence getItem(int pos) {
        int gender = toGender(pos);
        if(gender == GenderConstants.UNSPECIFIED) {
            return unspecified;
        } else if (gender == GenderConstants.MALE) {
            return male;
        } else {
            return female;
        }
    }

    /**
     * Three rows keep positions in 0..2, the range where toGender and toIndex are exact inverses.
     */
    public int getCount() {
        return 3;
    }

    /**
     * Any position other than 0 or 1, negative ones included, maps to FEMALE.
     */
    public static int toGender(int selectedPosition) {
        if (selectedPosition == 0) {
            return GenderConstants.UNSPECIFIED;
        } else if (selectedPosition == 1) {
            return GenderConstants.MALE;
        } else {
            return GenderConstants.FEMALE;
        }
    }

    /**
     * Inverse of toGender: toGender(1) is MALE and toIndex(MALE) is 1. Any code other than
     * UNSPECIFIED or MALE falls to index 2.
     */
    public static int toIndex(int gender) {
        if(gender == GenderConstants.UNSPECIFIED) {
            return 0;
        }else if(gender == GenderConstants.MALE) {
            return 1;
        } else {
            return 2;
        }
    }

    public View getDropDownView(int pos, View convertView, ViewGroup parent) {
        View view = convertView;
        // The row is cast straight to TextView, so the dropdown layout's root must be a TextView.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.spinner_gender_dropdown,
                    parent, false);
        }
        ((TextView) view).setText(this.getItem(pos));
        return view;
    }
}
