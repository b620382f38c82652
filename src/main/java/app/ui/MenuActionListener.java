package app.ui;

import info.greensoft.igplus.R;

// Carries out a tray reel's menu option for the home tray: view profile opens the owner's profile, message the conversation
// with the owner, a mute or unmute flips the reel's muted state (and mutes or unmutes the user's story on the backend), and the tray redraws.
public final class MenuActionListener implements ReelOptionsListener {
    private final ReelTrayController controller;

    public MenuActionListener(ReelTrayController controller) {
        this.controller = controller;
    }

    @Override
    public void onOptionSelected(StoryMenuBuilder builder, CharSequence option) {
        String label = option.toString().toLowerCase();
        if (option.toString().equals(builder.activity.getString(R.string.view_profile))) {
            PermissionChecker.openProfile(builder.activity, builder.session, builder.storyItem.owner.getUser(), builder.module.getModuleName(), null);
        } else if (option.toString().equals(builder.activity.getString(R.string.message))) {
            FacepileFactory.instance.createBuilder(builder.activity, builder.session, "reel_tray", builder.module).setUserId(builder.storyItem.owner.getUser().getId()).show();
        } else if (label.contains("mute")) {
            builder.storyItem.isMuted = !label.contains("unmute");
            User user = builder.storyItem.owner.getUser();
            if (builder.storyItem.isMuted && user != null) {
                ApiRequestBuilder request = new ApiRequestBuilder(builder.session);
                request.method = HttpMethod.POST;
                request.path = "friendships/mute_posts_or_story_from_follow/";
                RequestExecutor.execute(request.addParam("target_reel_author_id", user.getId()).parseWith(SimpleApiResponse.class).build());
            } else if (user != null) {
                OverflowDialogHelper.unmute(builder.session, user, false, true, new UnmuteCallback(builder));
            }
        }
        ReelTrayController.refreshTray(this.controller, false);
    }
}
