/*
 * Drives a recipient picker: a horizontally scrolling row of recipient tokens built from a shared
 * recipients list, followed by a search field. Once recipients exist and the field is idle, the
 * field is swapped for a tap area. Views come either from a ViewStub, inflated on the first
 * show(), or from a ready root that the constructor sets up. initViews wires the focus, text,
 * click and keyboard listeners, and release() undoes them. Tokens are regenerated only in
 * rebuildTokens and initViews, so the caller must call rebuildTokens after the list changes.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dalnera.direct.ui.DirectSearchEditText;
import com.dalnera.pendingmedia.model.PendingRecipient;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.util.List;

public final class RecipientTokenInput {
    public Handler handler;
    public final RecipientsListener listener;
    private final Context context;
    /**
     * Shared with the caller; the tokens match it only after rebuildTokens.
     */
    public final List recipients;
    private int tokenSpacing;
    public boolean tokenizedMode;
    private ViewStub viewStub;
    public ViewGroup recipientsContainer;
    public DirectSearchEditText searchEditText;
    public HorizontalScrollView scrollContainer;
    public View searchTapPadding;
    private View.OnClickListener tokenClickListener;
    private Runnable scrollRunnable;
    private TokenRemoveListener tokenRemoveListener;
    public ViewGroup rootView;

    public RecipientTokenInput(Context context, ViewStub stub, RecipientsListener listener, List recipients) {
        this.context = context;
        viewStub = stub;
        this.listener = listener;
        this.recipients = recipients;
        // Only this constructor sets tokenizedMode, from the context's layout direction; the views
        // wait for show().
        tokenizedMode = LayoutDirectionUtils.isRtl(context);
    }

    public RecipientTokenInput(Context context, ViewGroup root, RecipientsListener listener, List recipients) {
        this.context = context;
        rootView = root;
        this.listener = listener;
        this.recipients = recipients;
        initViews();
        updateSearchVisibility(this);
    }

    /**
     * Does nothing before the views exist. removeCallbacksAndMessages(null) drops every pending
     * message and runnable on the handler, and unregistering from the keyboard manager pairs with
     * the registration in initViews.
     */
    public final void release() {
        if (rootView != null) {
            handler.removeCallbacksAndMessages(null);
            searchEditText.setOnFocusChangeListener(null);
            searchEditText.textListener = null;
            KeyboardManager.getInstance().unregister(searchEditText);
        }
    }

    public static void updateSearchVisibility(RecipientTokenInput input) {
        // The search field shows while there are no recipients, while it has focus, or while it
        // holds text; otherwise the tap padding takes its place.
        if (input.recipients.isEmpty() || input.searchEditText.hasFocus() || input.searchEditText.getText().length() != 0) {
            showSearchField(input);
        } else {
            input.searchTapPadding.setVisibility(View.VISIBLE);
            input.searchEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns whether focus was cleared; if it was, message 1 is sent to the handler 20 ms later.
     */
    public final boolean clearSearchFocus() {
        if (searchEditText.hasFocus()) {
            searchEditText.clearFocus();
            handler.sendEmptyMessageDelayed(1, 20);
            return true;
        }
        return false;
    }

    public static void showSearchField(RecipientTokenInput input) {
        input.searchTapPadding.setVisibility(View.GONE);
        input.searchEditText.setVisibility(View.VISIBLE);
    }

    public final boolean isVisible() {
        // 0 is View.VISIBLE; the result is false before the stub is inflated.
        return rootView != null && rootView.getVisibility() == 0;
    }

    private void initViews() {
        scrollContainer = rootView.findViewById(R.id.recipients_scroll_container);
        recipientsContainer = rootView.findViewById(R.id.recipients_container);
        recipientsContainer.setOnClickListener(new RecipientsClickListener(this));

        searchTapPadding = rootView.findViewById(R.id.search_tap_padding);
        searchEditText = rootView.findViewById(R.id.search_edit_text);
        searchEditText.setPadding(0, 0, 0, 0);
        searchEditText.setClearButtonEnabled(false);
        // The wrapper calls the internal focus listener before the caller's listener.
        final View.OnFocusChangeListener searchFocusListener = new RecipientSearchFocusListener(this);
        searchEditText.textListener = new RecipientSearchTextListener(this);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                searchFocusListener.onFocusChange(v, hasFocus);
                listener.onFocusChange(v, hasFocus);
            }
        });
        KeyboardManager.getInstance().register(searchEditText);
        searchTapPadding.setOnClickListener(new SearchTapListener(this));
        tokenRemoveListener = new TokenRemoveListener(this);
        tokenClickListener = new TokenClickListener(this);
        scrollRunnable = new ScrollRunnable(this);
        handler = new ScrollHandler(this);
        // The spacing dimension is truncated to whole pixels and used as each token's end margin.
        tokenSpacing = (int) context.getResources().getDimension(R.dimen.tokenized_input_token_spacing);

        if (!recipients.isEmpty()) {
            rebuildTokens();
        }
    }

    /**
     * Rebuilds every token from the recipients list, clears the search text, sets the hint, and
     * scrolls when the row grew.
     */
    public final void rebuildTokens() {
        List recipientList = recipients;
        int originalChildCount = recipientsContainer.getChildCount();
        // Removes everything but the container's last two children, so tokens inserted at indices
        // 0 to n-1 always come before those two views. With 3 tokens plus the 2 kept views there
        // are 5 children; rebuilding with 4 recipients removes 3 and adds 4, leaving 6.
        recipientsContainer.removeViews(0, recipientsContainer.getChildCount() - 2);

        for (int idx = 0; idx < recipientList.size(); idx++) {
            PendingRecipient recipient = (PendingRecipient) recipientList.get(idx);
            RecipientToken token = new RecipientToken(context);
            token.setText(recipient.getUsername());
            token.removeListener = tokenRemoveListener;
            token.setOnFocusChangeListener(listener);
            token.setOnClickListener(tokenClickListener);
            token.setTag(recipient);
            recipientsContainer.addView(token, idx);
            LayoutParamsUtils.setMarginEnd((LinearLayout.LayoutParams) token.getLayoutParams(), tokenSpacing);
        }

        searchEditText.setText("");
        // The hint is shown only while there are no recipients.
        if (!recipients.isEmpty()) {
            searchEditText.setHint("");
        } else {
            searchEditText.setHint(R.string.direct_search_edit_text_hint);
        }
        updateSearchVisibility(this);
        // Only a net gain in children posts the scroll runnable. In the example above, 6 > 5, so
        // the row scrolls; removing a recipient does not scroll.
        if (recipientsContainer.getChildCount() > originalChildCount) {
            AnimationUtil.post(handler, scrollRunnable, -1422041521);
        }
    }

    public final void attachTextChangeListener() {
        SearchEditText editText = searchEditText;
        // searchEditText is null until the views exist, as with a stub-based input before show().
        if (editText != null) {
            editText.searchListener = new RecipientSearchTextWatcher(this);
        }
    }

    /**
     * Inflates and wires the stub only on the first call. Every call makes the row visible and
     * installs a new search listener.
     */
    public final void show() {
        if (rootView == null) {
            rootView = (ViewGroup) viewStub.inflate();
            initViews();
            updateSearchVisibility(this);
        }
        rootView.setVisibility(View.VISIBLE);
        attachTextChangeListener();
    }
}
