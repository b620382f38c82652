package app.ui;

import android.app.Activity;

// What the story editor's text stickers need from the screen: the activity, session, story sharing state, fragment and editor.
public final class TextStickerHelper {
    public final Activity activity;
    public final UserSession userSession;
    public final StoryConfig2 storyConfig;
    public final BaseFragment fragment;
    public final DrawingEditorController editor;

    public TextStickerHelper(Activity activity, UserSession userSession, StoryConfig2 storyConfig, BaseFragment fragment, DrawingEditorController editor) {
        this.activity = activity;
        this.userSession = userSession;
        this.storyConfig = storyConfig;
        this.fragment = fragment;
        this.editor = editor;
    }
}
