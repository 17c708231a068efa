/*
 * Checks the round trip of an ad position's auto-strategy file. A test-built protobuf strategy is
 * written to the path AdStrategyManager gives its key, then read back, deleted, and served by
 * ResourceLoader. All tests share the manager singleton fetched in setUp, and each uses its own
 * key, so a file stored by one test can't answer another's lookup. The last test runs a local HTTP
 * server that answers 404, then polls with a deadline until the loader's callback fires.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The auto-strategy files of the ad positions: the file the downloader stored is read back by
 * {@link AdStrategyManager}, the {@link ResourceLoader} hands out a stored file without going to the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStrategyFileTest {

    /**
     * Singleton from AdStrategyManager.getInstance(). Its file paths are used both to write the
     * test files and to look them up.
     */
    private AdStrategyManager manager;

    @Before
    public void setUp() {
        // The application is registered before the manager is fetched, so it is already set at the
        // manager's first use.
        AppManager.setApplication(RuntimeEnvironment.getApplication());
        manager = AdStrategyManager.getInstance();
    }

    /**
     * Writes a one-table strategy with the given id as serialized protobuf bytes to the manager's
     * own file for that key and returns that file. This is the place a download would have left
     * it.
     */
    private File store(String key) throws Exception {
        AdAutoStrategyProto.AdAutoStrategy sent = AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId(key)
                .setAdPositionType(6)
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                        .setAbscissa(2)
                        .setBidPriceHigh(300.0)
                        .setBidPriceLow(40.0))
                .build();
        // The path comes from the manager, so the lookups and parses below read from the same
        // place.
        File file = manager.getStrategyFile(key);
        // Try-with-resources closes the stream before the file is returned, so the bytes are
        // complete when a test reads them.
        try (FileOutputStream out = new FileOutputStream(file)) {
            sent.writeTo(out);
        }
        return file;
    }

    /** A loader callback that notes each path handed out and each failure. */
    private static BidCallback<String> recording(List<String> paths, List<String> failures) {
        return new BidCallback<String>() {
            @Override
            public void onSuccess(String path) {
                paths.add(path);
            }

            @Override
            public void onFailure(String message) {
                failures.add(message);
            }
        };
    }

    @Test
    public void storedStrategyIsReadBackAndDeleted() throws Exception {
        // An unknown key gives null from both the lookup and the parse, not an exception.
        assertNull(manager.getCachedFile("stg-absent"));
        assertNull(manager.loadStrategy("stg-absent"));

        File file = store("stg-1");
        assertEquals(file, manager.getCachedFile("stg-1"));

        // Parsing back yields the fields store wrote: the id, position type 6, and one table whose
        // high bid is 300.0.
        AdAutoStrategyProto.AdAutoStrategy read = manager.loadStrategy("stg-1");
        assertEquals("stg-1", read.getAutoStrategyId());
        assertEquals(6, read.getAdPositionType());
        assertEquals(1, read.getAdAutoStrategyTablesCount());
        assertEquals(300.0, read.getAdAutoStrategyTables(0).getBidPriceHigh(), 0.0);

        // deleteFile returns true only when it removed the file. A second call on the same, now
        // missing, file returns false, and loading the key yields null again.
        assertTrue(manager.deleteFile(file));
        assertFalse(file.exists());
        assertNull(manager.loadStrategy("stg-1"));
        assertFalse(manager.deleteFile(file));
    }

    @Test
    public void loaderHandsOutStoredFileWithoutDownloading() throws Exception {
        File file = store("stg-2");
        List<String> paths = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        // The URL is never fetched because the stored file for stg-2 is found first. The asserts
        // run right after the call, so onSuccess has already run with the file's absolute path
        // when loadWithCallback returns.
        new ResourceLoader(manager).loadWithCallback("stg-2", "unused-url", recording(paths, failures));
        assertEquals(1, paths.size());
        assertEquals(file.getAbsolutePath(), paths.get(0));
        assertTrue(failures.isEmpty());
    }

    /** A download the server answers with an error status is a failure, and no file is left behind as the strategy. */
    @Test
    public void downloadAnsweredWithAnErrorStatusFails() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Copy-on-write lists, because the callback may add to them from another thread while this
        // thread reads their sizes in the loop.
        List<String> paths = new CopyOnWriteArrayList<>();
        List<String> failures = new CopyOnWriteArrayList<>();
        try {
            new ResourceLoader(manager).loadWithCallback("stg-404",
                    "http://localhost:" + server.getAddress().getPort() + "/stg-404", recording(paths, failures));
            // Polls every 50 ms for up to ten seconds until either callback has fired. A timeout
            // leaves both lists empty, and the size check below then fails.
            long deadline = System.currentTimeMillis() + 10_000;
            while (paths.isEmpty() && failures.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
        } finally {
            // Stopped in finally so the server is shut down even when the wait throws.
            server.stop(0);
        }
        // The 404 body is not kept: there is exactly one failure, no path, and no cached file
        // under the key.
        assertTrue(paths.isEmpty());
        assertEquals(1, failures.size());
        assertNull(manager.getCachedFile("stg-404"));
    }
}
