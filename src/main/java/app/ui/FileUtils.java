package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

// Writes a stream out to a file, making its folder first; a failed read or write is thrown unchecked.
public final class FileUtils {
    private FileUtils() {
    }

    public static void copy(InputStream in, File file) throws FileNotFoundException {
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        try {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
