/*
 * Runs a single comment box for one media item. initViews must run first: it builds the view
 * holder that every other method reads, sets the starting text and wires the editor-action
 * listener, the send-area click listener and the suggestions helper. setUpView then adds the
 * autocomplete adapter, the hint, the focus, the caret and the keyboard. The text watcher is only
 * attached between attachListeners and detachListeners. postComment reads and clears the field,
 * builds a Comment with the watcher's typing and editing stats, and hands it to CommentPoster with
 * a request that carries the analytics module name, connection type and device name.
 */
package com.dalnera.comments.controller;

import app.ui.ExperimentFlags;
import app.ui.LoggedInAccounts;
import app.ui.UserSession;
import app.ui.DeviceInfo;
import app.ui.TextViewManager;
import app.ui.NetworkInfo;
import app.ui.ViewUtils;
import app.ui.Media;
import app.ui.AnalyticsModule;
import app.ui.CommentLoaderManager;
import app.ui.BaseFragment;
import app.ui.BaseController;
import app.ui.Comment;
import app.ui.CommentRequestFactory;
import app.ui.CommentComposerHost;
import app.ui.ResourceProvider;
import app.ui.ExploreModelHelper;
import app.ui.ComposerTextListener;
import app.ui.CommentListAdapterFactory;
import app.ui.CommentComposerHolder;
import app.ui.CommentStateListener;
import app.ui.ComposerSuggestionsHelper;
import app.ui.CommentComposerCallbacks;
import app.ui.SimpleComposerTextWatcher;
import app.ui.SimpleComposerEditorActionListener;
import app.ui.ComposerSendClickListener;
import app.ui.CommentPoster;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.ui.widget.textview.IgAutoCompleteTextView;

import info.greensoft.igplus.R;

public class SimpleCommentComposerController extends BaseController implements CommentComposerCallbacks {

    public final Context context;
    private final ResourceProvider resourceProvider;
    public final CommentComposerHost commentCallback;
    public final AnalyticsModule analyticsModule;
    /**
     * Written into the field once in initViews; it is not read again.
     */
    private final String initialText; // initial comment text value
    public final BaseFragment fragment;
    public Media mMedia;
    public final boolean mentionsEnabled;
    public ComposerSuggestionsHelper mComposerSuggestionsHelper;
    public CommentComposerHolder mViewHolder;
    public final UserSession userSession;
    /**
     * One watcher per controller. postComment reads its typing and editing stats when a comment is
     * sent.
     */
    public final ComposerTextListener mTextWatcher = new SimpleComposerTextWatcher(this);

    public SimpleCommentComposerController(Context context, UserSession userSession, BaseFragment fragment,
            CommentComposerHost commentCallback, AnalyticsModule analyticsModule, Media media,
            ResourceProvider resourceProvider, String text) {
        this.context = context;
        this.userSession = userSession;
        this.fragment = fragment;
        this.commentCallback = commentCallback;
        this.analyticsModule = analyticsModule;
        this.mMedia = media;
        this.resourceProvider = resourceProvider;
        this.initialText = text;

        // Read once at construction, so a flag change has no effect on this controller afterwards.
        this.mentionsEnabled = ExperimentFlags.COMMENT_MENTIONS.getValue(userSession);
    }

    /**
     * Throws a NullPointerException if initViews has not yet set mViewHolder.
     */
    public final String getCommentText() {
        return mViewHolder.editText.getText().toString();
    }

    /**
     * Only a zero-length string stops the post here, unlike updateSubmitState, which trims first.
     */
    public static void postComment(SimpleCommentComposerController controller) {
        String commentText = controller.getCommentText();
        if (commentText.isEmpty()) {
            return;
        }

        // The text is already held in commentText, so clearing the field before the comment is
        // built does not change what gets sent.
        controller.mViewHolder.editText.setText("");
        Comment comment = CommentPoster.createComment(commentText, controller.mMedia,
                controller.userSession.getCurrentUser(),
                controller.mTextWatcher.getTypingStats(), controller.mTextWatcher.getEditingStats(), null);

        Media media = controller.mMedia;
        FragmentActivity activity = controller.fragment.getActivity();
        Context context = controller.context;
        AnalyticsModule analyticsModule = controller.analyticsModule;
        // The request uses the same comment, analytics module and session as the send call, plus
        // the connection type and device name read from the context.
        CommentPoster.sendComment(media, comment, activity, context, analyticsModule,
                CommentRequestFactory.createRequest(comment, analyticsModule.getModuleName(),
                                NetworkInfo.getConnectionType(controller.context),
                                DeviceInfo.getDeviceName(controller.context),
                        controller.userSession),
                controller.commentCallback, null, true, controller.userSession, false);
    }

    /**
     * Checks the trimmed text and keeps the button and the click area in the same state. For
     * example, "   " disables both and returns false, while " hi " enables both and returns true.
     */
    public final boolean updateSubmitState() {
        if (TextUtils.isEmpty(getCommentText().trim())) {
            mViewHolder.postButton.setEnabled(false);
            mViewHolder.postClickArea.setEnabled(false);
            return false;
        } else {
            mViewHolder.postButton.setEnabled(true);
            mViewHolder.postClickArea.setEnabled(true);
            return true;
        }
    }

    @Override
    public final void onTextUpdated(String newText) {
    }

    @Override
    public final void release() {
        mViewHolder.editText.setOnEditorActionListener(null);
        TextViewManager.getInstance().unregister(mViewHolder.editText);
        SimpleCommentComposerControllerLifecycleUtil.cleanupReferences(this);
    }

    @Override
    public final void setUpView(View view, Bundle bundle) {
        mViewHolder.editText.setAdapter(
                CommentListAdapterFactory.create(this.context, this.userSession, this.fragment,
                        new CommentLoaderManager(this.context, this.fragment.getLoaderManager()),
                        ExploreModelHelper.fromMedia(this.mMedia), false));

        if (LoggedInAccounts.COMMENT_AS_HINT.isEnabled()) {
            mViewHolder.editText.setHint(
                    this.context.getResources().getString(R.string.comment_as_hint,
                            this.userSession.getCurrentUser().getUsername()));
        } else {
            mViewHolder.editText.setHint(this.context.getResources().getString(R.string.comment_hint));
        }

        if (this.mentionsEnabled) {
            mComposerSuggestionsHelper.setListener((CommentStateListener) null);
        }

        // Sets the post button to match any starting text placed by initViews.
        updateSubmitState();
        mViewHolder.editText.requestFocus();
        // Puts the caret after any prefilled text so typing appends to it.
        mViewHolder.editText.setSelection(mViewHolder.editText.getText().length());
        ViewUtils.showSoftKeyboard(mViewHolder.editText);
    }

    @Override
    public final void insertText(String text) {
        // A missing selection can give -1, so both ends are clamped to 0. A reversed selection is
        // ordered by min and max: start 7 and end 3 replaces range 3 to 7. Equal ends just insert
        // the text at the caret.
        int start = Math.max(mViewHolder.editText.getSelectionStart(), 0);
        int end = Math.max(mViewHolder.editText.getSelectionEnd(), 0);
        mViewHolder.editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }

    @Override
    public final void initViews(View view) {
        mViewHolder = new CommentComposerHolder(this.userSession, view, this);
        mViewHolder.editText.setOnEditorActionListener(new SimpleComposerEditorActionListener(this));
        mViewHolder.editText.setText(this.initialText);
        mViewHolder.editText.setDropDownWidth(ViewUtils.getScreenWidth(this.context));
        ((IgAutoCompleteTextView) mViewHolder.editText).dropDownEnabled = true;
        // release unregisters this field again.
        TextViewManager.getInstance().register(mViewHolder.editText);
        mViewHolder.postClickArea.setOnClickListener(new ComposerSendClickListener(this));
        mViewHolder.avatar.setUrl(this.userSession.getCurrentUser().getProfilePicUrl(), null);
        mViewHolder.avatar.setGradientSpinnerVisible(false);
        // Built last so it receives the fully wired holder.
        this.mComposerSuggestionsHelper = new ComposerSuggestionsHelper(this.context, this.resourceProvider,
                this.userSession, mViewHolder);
    }

    @Override
    public final void detachListeners() {
        // Removes the watcher before the base class detaches its own listeners, which is the
        // reverse of attachListeners.
        mViewHolder.editText.removeTextChangedListener(mTextWatcher);
        super.detachListeners();
    }

    @Override
    public final void attachListeners() {
        super.attachListeners();
        mViewHolder.editText.addTextChangedListener(mTextWatcher);
    }
}
