package app.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dalnera.mainactivity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import app.ui.FeedItem;
import app.ui.ImageCandidate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RepostTest {
    private static final byte[] PHOTO = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};

    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    @Test
    public void repostSavesThePhotoForTheGallery() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/photo.jpg", exchange -> {
            exchange.sendResponseHeaders(200, PHOTO.length);
            exchange.getResponseBody().write(PHOTO);
            exchange.close();
        });
        server.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            FeedItem post = new FeedItem();
            post.caption = "a caption";
            post.candidates = Collections.singletonList(new ImageCandidate(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.jpg", 1080, 1080));
            RepostManager.showRepostDialog(activity, post);
            AddonTestSupport.waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
            File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
            assertEquals(StoragePaths.getPhotoDirectory(), saved.getParent());
            assertArrayEquals(PHOTO, Files.readAllBytes(saved.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
