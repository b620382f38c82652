package app.ui2;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Start-up work of the add-on: the image loader its lists use. */
public class AppStartup {

    public static void init() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppContextHolder.getAppContext()));
        }
    }

    public static String getDownloadDirectory() {
        return StoragePaths.getVideoDirectory();
    }
}
