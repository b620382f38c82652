/*
 * Launches the direct inbox as a modal screen for the host fragment's session user, and builds and
 * runs the choices offered on a direct message. The static helpers make the labels: HEART when the
 * message has a sender, copy when it has text, and save when it carries a photo or video. showMenu
 * shows them in a dialog and, on a tap, works out the choice by comparing the tapped label with
 * the same strings again, so building and dispatch must use the same resources.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/** Opens the direct inbox from the feed, and handles taps and long presses on direct messages. */
public class MessageClickHandler implements View.OnClickListener {
    public static final String HEART = "\u2764\ufe0f";
    public final Fragment host;

    public MessageClickHandler(Fragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = this.host.getArguments();
        // Missing arguments give a null user id, which is still passed on to the inbox.
        String userId = arguments == null ? null : arguments.getString("IgSessionManager.USER_ID");
        Bundle inboxArguments = new Bundle();
        inboxArguments.putString("IgSessionManager.USER_ID", userId);
        new ModalLauncher(ModalActivity.class, "direct_inbox", inboxArguments, this.host.getActivity(), userId)
                .launch(view.getContext());
    }

    public static boolean handleClick(MessageItem item, Object host) {
        // True only when there is no item or no message to act on.
        return item == null || item.message == null;
    }

    public static boolean handle(MessageItem item, Object host) {
        return handleClick(item, host);
    }

    public static boolean canReact(MessageItem item, Object host) {
        // A message without a sender id gets no HEART label.
        return item != null && item.message != null && item.message.senderId != null;
    }

    private static String textOf(MessageItem item) {
        return item == null || item.message == null ? null : item.message.text;
    }

    public static ArrayList<CharSequence> buildMenu(Context context, UserSession session, MessageItem item) {
        ArrayList<CharSequence> menu = new ArrayList<>();
        // A message whose text is null or empty gets no copy choice.
        if (!TextUtils.isEmpty(textOf(item))) {
            menu.add(context.getString(android.R.string.copy));
        }
        // A photo or video message may be saved to the device.
        if (item != null && item.message != null && item.message.type == MessageType.MEDIA && item.message.content instanceof Media) {
            menu.add(context.getString(((Media) item.message.content).isVideo() ? R.string.save_video : R.string.save_photo));
        }
        return menu;
    }

    public static ArrayList<CharSequence> collectTargets(Context context, UserSession session, MessageItem item) {
        ArrayList<CharSequence> targets = new ArrayList<>();
        // The HEART label goes first, ahead of the buildMenu entries.
        if (canReact(item, null)) {
            targets.add(HEART);
        }
        targets.addAll(buildMenu(context, session, item));
        return targets;
    }

    public static void showMenu(final MessageItem item, final Context context, UserSession session, final List<?> labels,
            Object host, Object listener, Object module) {
        // With no labels no dialog is shown.
        if (labels == null || labels.isEmpty()) {
            return;
        }
        final CharSequence[] items = new CharSequence[labels.size()];
        for (int i = 0; i < items.length; i++) {
            // Each label is turned into a string with String.valueOf, so any objects the caller
            // lists become dialog text.
            items[i] = String.valueOf(labels.get(i));
        }
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            // The heart and save choices cast host to DirectThreadHost, so callers offering them
            // must pass one.
            if (HEART.contentEquals(items[which])) {
                ((DirectThreadHost) host).onLike(item.message);
                ReactionChangeListener.notifyChanged(item.message);
            } else if (context.getString(android.R.string.copy).contentEquals(items[which])) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", textOf(item)));
            } else if (context.getString(R.string.save_photo).contentEquals(items[which]) || context.getString(R.string.save_video).contentEquals(items[which])) {
                // The save runs as a request whose callback reports to the host's fragment; the
                // cast expects the message content to be a Media, which buildMenu checks before
                // adding the label.
                RequestWrapper save = new RequestWrapper(new MediaSaveRequest(context, (Media) item.message.content));
                save.callback = new MediaSaveCallback(((DirectThreadHost) host).mFragment, context, item.message);
                save.execute();
            }
        }).show();
    }

    public static void showReactionMenu(MessageItem item, Context context, UserSession session, List<?> targets,
            Object host, Object listener, Object delegate) {
        showMenu(item, context, session, targets, host, listener, delegate);
    }

    public static void showLongPressMenu(Context context, MessageItem item, UserSession session, Object host, Object listener) {
        // The long-press menu has no HEART label, only copy and save.
        showMenu(item, context, session, buildMenu(context, session, item), host, listener, null);
    }
}
