package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Settings' linked accounts: one row per network the account can link (AccountType), each saying whether it is
 * linked; a tap links, unlinks or opens the network's page (LinkedAccountClickListener).
 */
public final class LinkedAccountsFragment extends BaseFragment implements ActionBarConfigurator {
    public UserSession session;
    // Told when a link started from here ends: the rows show the new state.
    public final Runnable linkCallback = this::refreshRows;
    private LinearLayout rows;

    @Override
    public String getModuleName() {
        return "linked_accounts";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.gdpr_linked_accounts);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rows = new LinearLayout(inflater.getContext());
        this.rows.setOrientation(LinearLayout.VERTICAL);
        for (AccountType accountType : AccountType.values()) {
            View row = inflater.inflate(R.layout.linked_account_row, this.rows, false);
            ((TextView) row.findViewById(R.id.linked_account_name)).setText(accountType.getDisplayName(inflater.getContext(), this.session.getUser()));
            row.setTag(accountType);
            row.setOnClickListener(new LinkedAccountClickListener(this, accountType));
            this.rows.addView(row);
        }
        refreshRows();
        return this.rows;
    }

    // Each row says whether its network is linked: one that can't link any more is.
    public void refreshRows() {
        for (int i = 0; i < this.rows.getChildCount(); i++) {
            View row = this.rows.getChildAt(i);
            showLinked(row, !((AccountType) row.getTag()).canLink(this.session));
        }
    }

    public static void showLinked(View row, boolean linked) {
        ((TextView) row.findViewById(R.id.linked_account_status)).setText(linked ? R.string.linked : R.string.not_linked);
    }
}
