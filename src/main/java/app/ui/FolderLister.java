package app.ui;

import java.util.ArrayList;
import java.util.List;

// Lists a gallery loader's folders for its folder picker: all media first, then each folder it found.
public final class FolderLister {
    public static final long ALL_MEDIA_ID = -1;

    private FolderLister() {
    }

    public static List buildFolders(MediaLoader loader, FolderNameProvider names) {
        List<FolderItem> folders = new ArrayList<>();
        folders.add(new FolderItem(ALL_MEDIA_ID, names.getAllMediaName()));
        folders.addAll(loader.folders);
        return folders;
    }
}
