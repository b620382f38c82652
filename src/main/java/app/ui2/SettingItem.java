/*
 * Row models for a settings list. Each subclass reports a SettingItemViewType that a list adapter
 * can use to choose the row layout, and exposes public fields holding that row's content. Text and
 * TrialTimerText carry the same fields and differ only in the type they report. SwitchButton adds
 * toggle state, Header carries a title, and Divider carries nothing.
 */
package app.ui2;

import android.view.View;
import android.widget.CompoundButton;

public abstract class SettingItem {

    /**
     * Each concrete subclass returns one fixed constant, and no two subclasses return the same
     * one.
     */
    public abstract SettingItemViewType getViewItemType();

    /**
     * iconRes and endIconRes are boxed Integers, so they stay null when a shorter constructor is
     * used.
     */
    public static class Text extends SettingItem {

        public String text;
        public String subtitle;
        public View.OnClickListener clickListener;
        public Integer iconRes;
        public Integer endIconRes;

        /**
         * Arguments come in the order text, listener, subtitle, which differs from the field
         * declaration order.
         */
        public Text(String text,View.OnClickListener clickListener,  String subtitle) {
            this.text = text;
            this.clickListener = clickListener;
            this.subtitle = subtitle;
        }

        public Text(String text, View.OnClickListener clickListener,String subtitle, Integer iconRes) {
            this.text = text;
            this.clickListener = clickListener;
            this.subtitle = subtitle;
            this.iconRes = iconRes;
        }

        public Text(String text, View.OnClickListener clickListener,String subtitle, Integer iconRes,Integer endIconRes) {
            this.text = text;
            this.clickListener = clickListener;
            this.subtitle = subtitle;
            this.iconRes = iconRes;
            this.endIconRes = endIconRes;
        }

        @Override
        public SettingItemViewType getViewItemType() {
            return SettingItemViewType.TEXT;
        }

    }

    /**
     * Same content as Text, but reports its own view type so it can get a separate row layout.
     */
    public static class TrialTimerText extends Text {
        public TrialTimerText(String text,View.OnClickListener clickListener,  String subtitle) {
            super(text, clickListener, subtitle);
        }

        public TrialTimerText(String text, View.OnClickListener clickListener,String subtitle, Integer iconRes) {
            super(text, clickListener, subtitle, iconRes);
        }

        public TrialTimerText(String text, View.OnClickListener clickListener,String subtitle, Integer iconRes,Integer endIconRes) {
            super(text, clickListener, subtitle, iconRes, endIconRes);
        }

        @Override
        public SettingItemViewType getViewItemType() {
            return SettingItemViewType.TRIAL_TIMER_TEXT;
        }
    }

    /**
     * checkedListener is not a constructor parameter, so it is null after construction until the
     * field is set directly. checked and enabled are independent flags.
     */
    public static class SwitchButton extends SettingItem {
        public String title;
        public boolean checked;
        public CompoundButton.OnCheckedChangeListener checkedListener;
        public String subtitle;
        public Object tag;
        public boolean enabled;

        public SwitchButton(String title,
                            boolean checked,
                            boolean enabled,
                            String subtitle,
                            Object tag) {
            this.title = title;
            this.checked = checked;
            this.checkedListener = checkedListener;
            this.subtitle = subtitle;
            this.tag = tag;
            this.enabled = enabled;
        }

        @Override
        public SettingItemViewType getViewItemType() {
            return SettingItemViewType.SWITCH_BUTTON;
        }
    }

    /**
     * Has no content; only its view type matters.
     */
    public static class Divider extends SettingItem {
        @Override
        public SettingItemViewType getViewItemType() {
            return SettingItemViewType.DIVIDER;
        }
    }

    public static class Header extends SettingItem {
        public String title;
        public Header(String title) {
            this.title = title;
        }

        @Override
        public SettingItemViewType getViewItemType() {
            return SettingItemViewType.HEADER;
        }
    }

    /**
     * TEXT and TRIAL_TIMER_TEXT are both backed by Text fields; each of the other constants
     * belongs to exactly one subclass.
     */
    public enum SettingItemViewType{SWITCH_BUTTON, DIVIDER, HEADER, TEXT, TRIAL_TIMER_TEXT}



}
