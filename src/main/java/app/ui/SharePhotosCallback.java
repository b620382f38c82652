/*
 * Saves the chosen radio option for the fragment's user whenever the checked button changes.
 */
package app.ui;

import android.widget.RadioGroup;

import java.util.List;

// The blog place picked for shared photos is kept for the account.
public final class SharePhotosCallback implements RadioGroup.OnCheckedChangeListener {
    private final AmebaAdvancedOptionsFragment fragment;
    private final List<RadioOption> options;

    public SharePhotosCallback(AmebaAdvancedOptionsFragment fragment, List<RadioOption> options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is used as the option's position. For example, with three options, id 2
        // saves the third. The -1 a cleared group reports is ignored.
        if (checkedId >= 0 && checkedId < this.options.size()) {
            AmebaAccountStore.setShareTarget(this.fragment.user, this.options.get(checkedId).id);
        }
    }
}
