/*
 * Looks up its icon, title, subtitle and action button among its inflated children once inflation
 * finishes, then offers setters that fill each one from a resource id. The setters depend on
 * onFinishInflate having run; before that, each field is still null.
 */
package com.dalnera.share.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

// One way to find people (linked network, contacts, nametag): an icon, a title and subtitle, and an action button.
public class FindPeopleButton extends LinearLayout {
    private ImageView icon;
    private TextView title;
    private TextView subtitle;
    private TextView actionButton;

    /**
     * Only the XML constructor exists, so the view is built by inflating a layout that holds the
     * four child ids.
     */
    public FindPeopleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups wait until here because the children are not attached during the constructor.
        this.icon = findViewById(R.id.find_people_button_icon);
        this.title = findViewById(R.id.find_people_button_title);
        this.subtitle = findViewById(R.id.find_people_button_subtitle);
        this.actionButton = findViewById(R.id.find_people_button_action);
    }

    /**
     * The listener goes on the action button alone, not on the whole row.
     */
    public void setActionButtonOnClickListener(View.OnClickListener listener) {
        this.actionButton.setOnClickListener(listener);
    }

    public void setIcon(int drawableRes) {
        this.icon.setImageResource(drawableRes);
    }

    public void setTitle(int textRes) {
        this.title.setText(textRes);
    }

    public void setSubtitle(int textRes) {
        this.subtitle.setText(textRes);
    }

    public void setButtonText(int textRes) {
        this.actionButton.setText(textRes);
    }
}
