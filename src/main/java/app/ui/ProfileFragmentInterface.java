package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;

import info.greensoft.igplus.R;

// The profile screen of the signed-in user: the user detail screen shown for oneself, whose action bar's options
// button slides out its menu, whose last row opens the settings (the single list, or the categories of the redesign).
public class ProfileFragmentInterface extends UserDetailFragment implements ActionBarConfigurator {
    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle(this.userSession.getUser() != null ? this.userSession.getUser().getUsername() : "");
        actionBarHelper.setBackButtonVisible(false);
        actionBarHelper.createFromSpec(ActionBarButtonType.OVERFLOW, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu(view.getContext());
            }
        });
    }

    // The profile's slide-out menu: the signed-in user's card (ProfileUserInfoAdapter) on top, then a row for each
    // of the own account's screens (ProfileMenuOptionsAdapter), the settings last; a tap on a row closes the menu
    // and opens that screen.
    public void showMenu(Context context) {
        final Dialog menu = new Dialog(context);
        String settings = SettingsExperiments.settingsRedesign.get(this.userSession) ? "app.ui.SettingsCategoryFragment" : "app.ui.UserOptionsFragment";
        ProfileMenuOptionsAdapter rows = new ProfileMenuOptionsAdapter();
        SectionedAdapter adapter = new SectionedAdapter() {
        };
        ProfileUserInfoAdapter userCard = new ProfileUserInfoAdapter(this.userSession, this);
        adapter.init(userCard, rows);
        adapter.addModel(this.userSession.getUser(), userCard);
        adapter.addModel(new ScreenOption(menu, R.drawable.archive_calendar, context.getString(R.string.archive_title), "archive_reels"), rows);
        adapter.addModel(new ScreenOption(menu, R.drawable.row_feed_button_save, context.getString(R.string.saved), "app.ui.SavedCollectionsListFragment"), rows);
        adapter.addModel(new ScreenOption(menu, R.drawable.action_bar_overflow, context.getString(R.string.settings), settings), rows);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        menu.setContentView(list);
        menu.getWindow().setGravity(Gravity.END);
        menu.show();
    }

    // A menu row that opens one of the own account's screens by its ModalActivity name.
    public final class ScreenOption extends ProfileMenuOption {
        public final Dialog menu;
        public final int iconRes;
        public final CharSequence label;
        public final String screen;

        public ScreenOption(Dialog menu, int iconRes, CharSequence label, String screen) {
            this.menu = menu;
            this.iconRes = iconRes;
            this.label = label;
            this.screen = screen;
        }

        @Override
        public int getIconRes() {
            return this.iconRes;
        }

        @Override
        public CharSequence getLabel() {
            return this.label;
        }

        @Override
        public void onSelected(ProfileMenuOptionsHolder holder) {
            this.menu.dismiss();
            new ModalLauncher(ModalActivity.class, this.screen, new Bundle(), holder.root.getContext(), ProfileFragmentInterface.this.userSession.userId).launch();
        }
    }
}
