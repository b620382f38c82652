/*
 * Starts the promote flow for a media item through four public entry methods. Three of them route
 * into one private routine; the fourth goes straight to the launcher. That routine logs the entry
 * tap unless running as a subflow, then picks one of three paths. With no linked account it starts
 * a login and registers a lifecycle listener on the host. With a stale contacts source and the
 * experiment flag on, it refreshes that source through a callback. Otherwise it opens the React
 * Native promote screen, whose initial props the launcher packs as strings into a Bundle.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import info.greensoft.igplus.R;

/**
 * The class and each override are final, so subclasses cannot replace these entry points.
 */
public final class PromoteFlow extends PromoteBase {
    @Override
    public final void startPromote(
            String entryPoint,
            String mediaId,
            BaseFragment fragment,
            HostLifecycle host,
            UserSession session
    ) {
        // Plain entry: no post id or tracking token, so the tap is logged through PromoteTracker
        // rather than the detailed event.
        startPromoteFlow(
                entryPoint,
                mediaId,
                fragment,
                host,
                session,
                /* isSubflow= */ false,
                /* postId= */ null,
                /* trackingToken= */ null
        );
    }

    @Override
    public final void startPromoteWithTracking(
            String entryPoint,
            String mediaId,
            BaseFragment fragment,
            HostLifecycle host,
            UserSession session,
            String postId,
            String trackingToken
    ) {
        // The detailed tap event with postId and trackingToken is logged only when both are
        // non-empty; if either is null or empty it falls back to the plain tracker log.
        startPromoteFlow(
                entryPoint,
                mediaId,
                fragment,
                host,
                session,
                /* isSubflow= */ false,
                postId,
                trackingToken
        );
    }

    @Override
    public final void startSubflow(
            String entryPoint,
            String mediaId,
            BaseFragment fragment,
            HostLifecycle host,
            UserSession session
    ) {
        // A subflow skips starting the waterfall and all entry-tap logging, but the account and
        // contacts checks still run.
        startPromoteFlow(
                entryPoint,
                mediaId,
                fragment,
                host,
                session,
                /* isSubflow= */ true,
                /* postId= */ null,
                /* trackingToken= */ null
        );
    }

    @Override
    public final void launchReactNativeWithToken(
            String entryPoint,
            String mediaId,
            BaseFragment fragment,
            UserSession session,
            String facebookAccessToken
    ) {
        // Skips the account and contacts checks, the waterfall start and the tap logging, and
        // launches at once with the given token as the override.
        launchReactNativePromoteWithToken(
                entryPoint,
                mediaId,
                fragment,
                session,
                /* isSubflow= */ false,
                facebookAccessToken
        );
    }

    private static void startPromoteFlow(
            String entryPoint,
            String mediaId,
            BaseFragment fragment,
            HostLifecycle host,
            UserSession session,
            boolean isSubflow,
            String postId,
            String trackingToken
    ) {
        // Every later step receives this extracted pk, not the raw mediaId.
        String mediaPk = MediaIdUtil.extractMediaPk(mediaId);

        if (!isSubflow) {
            PromoteAnalytics.startWaterfall();

            // TextUtils.isEmpty treats null and "" alike, so a postId of "" with a valid token
            // still takes the else branch.
            if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(trackingToken)) {
                String fbUid = AccountHelper.getFacebookUserId(session);
                PromoteAnalytics.BOOST_POSTS_TAP_ENTRY_POINT.newEvent()
                        .addExtra("entry_point", entryPoint)
                        .addExtra("fb_user_id", fbUid)
                        .addExtra("m_pk", mediaPk)
                        .addExtra("id", postId)
                        .addExtra("tracking_token", trackingToken)
                        .log();
            } else {
                String fbUid = AccountHelper.getFacebookUserId(session);
                PromoteTracker.logEntryPointTap(entryPoint, fbUid, mediaPk);
            }
        }

        if (AccountHelper.hasFacebookAccount(session)) {
            ContactsSource contactsSource = ContactsSource.forSession(session);

            // Both conditions are needed: a stale source with the flag off goes straight to the
            // screen without updating. The request captures every argument so the callback can
            // carry the flow on after the update.
            if (contactsSource.needsUpdate() && ExperimentFlags.PROMOTE_UPDATE_ENABLED.get()) {
                PromoteRequest request = new PromoteRequest(entryPoint, mediaPk, fragment, session, isSubflow, host);
                ContactsSource.forSession(session).update(new PromoteCallback(request));
            } else {
                launchNativeFlow(
                        entryPoint,
                        mediaPk,
                        fragment,
                        session,
                        isSubflow
                );
            }
        } else {
            // No linked account, so login comes first; note that mediaPk is the last argument
            // here.
            startFacebookLogin(entryPoint, fragment, host, session, isSubflow, mediaPk);
        }
    }

    public static void startFacebookLogin(
            String entryPoint,
            BaseFragment fragment,
            HostLifecycle host,
            UserSession session,
            boolean isSubflow,
            String mediaPk
    ) {
        // Logged as a start step named by the "fb_login" value, together with entry point and pk.
        PromoteAnalytics.BOOST_POSTS_START_STEP.newEvent()
                .addExtra("step", "fb_login")
                .addExtra("entry_point", entryPoint)
                .addExtra("m_pk", mediaPk)
                .log();

        // The listener holds host, session, entry point, pk, fragment and subflow flag, so the
        // flow's context outlives the login round-trip.
        PromoteLifecycleListener listener = new PromoteLifecycleListener(
                host,
                session,
                entryPoint,
                mediaPk,
                fragment,
                isSubflow
        );

        // Registered before the login request is issued.
        host.registerLifecycleListener(listener);

        ContactsSource.requestLogin(session, fragment, PublishTarget.PUBLISH_AS_SELF_OR_MANAGED_PAGE);
    }

    /**
     * Same as the token launcher with a null override; the mediaId parameter actually receives the
     * pk from startPromoteFlow.
     */
    public static void launchNativeFlow(
            String entryPoint,
            String mediaId,
            BaseFragment fragment,
            UserSession session,
            boolean isSubflow
    ) {
        launchReactNativePromoteWithToken(
                entryPoint,
                mediaId,
                fragment,
                session,
                isSubflow,
                /* facebookAccessToken= */ null
        );
    }

    public static void launchReactNativePromoteWithToken(
            String entryPoint,
            String mediaId,
            BaseFragment fragment,
            UserSession session,
            boolean isSubflow,
            String facebookAccessToken
    ) {
        // Every value is stored as a string, e.g. isSubflow becomes "true" or "false"; a null
        // override token is stored as null under its key.
        Bundle bundle = new Bundle();
        bundle.putString("instagram_media_id", mediaId);
        bundle.putString("entryPoint", entryPoint);
        bundle.putString("fbDomain", FacebookDomains.getDomain());
        bundle.putString("isSubflow", String.valueOf(isSubflow));
        // The session's own token, looked up by userId, is always sent; the override token travels
        // separately under its own key.
        String accessToken = AccessTokenHelper.getAccessToken(session.userId);
        bundle.putString("accessToken", accessToken);
        bundle.putString("waterfallID", PromoteAnalytics.getWaterfallId());
        bundle.putString("overrideFacebookAccessToken", facebookAccessToken);

        ClientModuleAnalytics a5 = ClientModuleAnalytics.instance;
        ClientType reactNative = ClientType.ReactNative;
        String moduleName = "promoted_posts";
        // Marks the module's start in client analytics before the launcher is built and run.
        a5.markStart(reactNative, moduleName, null);

        ReactNativeLauncherProvider provider = ReactNativeLauncherProvider.getInstance();
        ReactNativeLauncher launcher = provider.newReactNativeLauncher(
                session,
                "PromoteApp"
        );
        // The title string and the launch context both come from the fragment.
        launcher.setTitle(fragment.getString(R.string.promote))
                .setInitialProps(bundle)
                .launch(fragment.getContext());
    }
}
