/*
 * Handles a tap on the nametag share button. It logs the tap, dismisses open popups on the
 * fragment's manager and fills the share text view with the formatted share string for the name.
 * It then builds render parameters from the background controller's current mode, theme, colour,
 * pattern and optional selfie, and styles the text for that colour scheme. Finally it posts
 * ShareCompletionAction to the controller's handler.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.dalnera.arlink.fragment.NametagBackgroundController;
import com.dalnera.arlink.fragment.NametagController;
import com.dalnera.arlink.ui.NametagCardView;

import info.greensoft.igplus.R;

public final class ShareButtonListener extends ClickAndLongClickListener {
    public final NametagController nametagController;
    public final String name;

    public ShareButtonListener(NametagController nametagController, String name) {
        this.nametagController = nametagController;
        this.name = name;
    }

    @Override
    public final boolean onItemClick(View view) {
        AnalyticsEvent.SHARE_TAPPED.log();
        NametagController nametagController = this.nametagController;
        String name = this.name;
        PopupManager.dismissAll(nametagController.fragment.mFragmentManager);
        TextView textView = (TextView) nametagController.mRootView.findViewById(R.id.share_text_view);
        textView.setText(StringFormatter.format(nametagController.mRootView.getResources(), R.string.share_nametag_text, name));
        NametagBackgroundController nametagBackgroundController = nametagController.backgroundController;
        // Null when no colour is selected in the grid; defaultColor is used instead.
        Integer selectedColor = nametagBackgroundController.mGridPatternView.selectedColor;
        Bitmap bitmap = null;
        // A selfie bitmap is rendered only in SELFIE mode with a captured selfie; otherwise it
        // stays null.
        if (nametagBackgroundController.mode == NametagStyle.SELFIE && nametagBackgroundController.selfieCapture.hasSelfie()) {
            bitmap = nametagBackgroundController.selfieCapture.renderSelfie(SelfieRequest.create(nametagBackgroundController.selfieSource));
        }
        boolean usesLightText = new NametagRenderParams(nametagBackgroundController.mode, NametagCardView.THEMES[nametagBackgroundController.themeIndex], selectedColor != null ? selectedColor.intValue() : nametagBackgroundController.defaultColor, nametagBackgroundController.pattern, bitmap).colorScheme.usesLightText;
        // Light text gets no background and white colour; otherwise it gets the
        // share_text_background drawable with grey_9 text.
        if (usesLightText) {
            textView.setBackgroundResource(0);
            textView.setTextColor(ColorResolver.getColor(nametagController.fragment.getContext(), R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.share_text_background);
            textView.setTextColor(ColorResolver.getColor(nametagController.fragment.getContext(), R.color.grey_9));
        }
        // The share step is posted rather than run inline, so it runs after the text view changes
        // above.
        HandlerUtil.post(nametagController.handler, new ShareCompletionAction(nametagController, name), -1218311611);
        // Returning true consumes the click.
        return true;
    }
}
