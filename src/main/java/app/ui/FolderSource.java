package app.ui;

import java.util.List;

// Gives a gallery's folder picker the folders to list and the one now shown.
public interface FolderSource {
    List getFolders();

    FolderItem getCurrentFolder();
}
