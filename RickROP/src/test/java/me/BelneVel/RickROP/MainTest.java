package me.BelneVel.RickROP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.StandInServer;

class MainTest {

    private static final Logger LOGGER = Logger.getLogger("RickROP");
    /**
     * A copy-on-write list, because the logger handler may add lines from a task thread while the
     * test reads them.
     */
    private static final List<String> logged = new CopyOnWriteArrayList<>();
    private static HttpServer updates;
    /**
     * Read on the HTTP server's thread, so the values that enableWith writes must be volatile to
     * be seen there.
     */
    private static volatile int status = 500;
    private static volatile String latest = "";

    /** Serves the update service's answer from this machine and routes the code's https address to it. */
    @BeforeAll
    static void serveUpdatesHere() throws IOException {
        // Port 0 lets the system pick a free port, and the line below reads back the port it
        // picked.
        updates = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        updates.createContext("/", exchange -> {
            byte[] body = latest.getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updates.start();
        String local = "http://127.0.0.1:" + updates.getAddress().getPort();
        // Returning null for every protocol but https keeps the default handlers, including the
        // http one used below; without that, the http URL would come back here.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // getFile keeps the path and query of the https address, so only the host changes.
                return new URL(local + url.getFile()).openConnection();
            }
        });
        LOGGER.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Stored as level then message, for example "INFO RickROP is up to date.", which
                // is the form the assertions compare.
                logged.add(record.getLevel() + " " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /** Enables the plug-in with the update service answering so, and returns what it logged after enabling. */
    private static List<String> enableWith(int status, String latest) throws Exception {
        MainTest.status = status;
        MainTest.latest = latest;
        logged.clear();
        // Joining the server's tasks before reading the log lets an update check that runs on the
        // scheduler finish logging first.
        new StandInServer(System.out).awaitTasks();
        return logged.subList(1, logged.size());
    }

    @Test
    void enabledFromPluginYmlAndHeldByInfo() throws Exception {
        StandInServer server = new StandInServer(System.out);
        assertSame(server.plugin, ((Main) server.plugin).info.getThisPlugin());
        server.awaitTasks();
    }

    @Test
    void crabravePlaysOnceToAPlayerAndShowsTheConsoleTheUsage() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer server = new StandInServer(new PrintStream(out, true));
        server.dispatch("Steve crabrave");
        server.dispatch("Steve crabrave");
        server.dispatch("console crabrave");
        server.awaitTasks();
        List<String> lines = out.toString().lines().toList();
        List<String> heard = lines.stream().filter(line -> line.startsWith("Steve hears ")).toList();
        // Two commands from Steve are expected to give 56 notes in all, starting D1, G0, A#1 and
        // ending E1.
        assertEquals(56, heard.size());
        assertEquals(List.of("Steve hears IRON_XYLOPHONE D1", "Steve hears BASS_DRUM G0",
                "Steve hears IRON_XYLOPHONE A#1"), heard.subList(0, 3));
        assertEquals("Steve hears IRON_XYLOPHONE E1", heard.get(55));
        assertTrue(lines.contains("console is sent: /crabrave"));
        // After the tasks are joined, no player should still be marked as hearing the song.
        assertTrue(((Main) server.plugin).PlayingSong.isEmpty());
    }

    @Test
    void updateCheckLogsUpToDateTheNewerVersionOrTheWarning() throws Exception {
        // 1.0 is expected to match plugin.yml's version; 1.1 is expected to differ from it.
        assertEquals(List.of("INFO RickROP is up to date."), enableWith(200, "1.0"));
        assertEquals(List.of("INFO A new version of RickROP is available: 1.1"), enableWith(200, "1.1"));
        assertOnlyTheWarning(enableWith(500, ""));
        // With the server stopped the connection fails, so a 200 status no longer matters and only
        // the warning is expected.
        updates.stop(0);
        assertOnlyTheWarning(enableWith(200, "1.0"));
    }

    private static void assertOnlyTheWarning(List<String> logged) {
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).startsWith("WARNING Unable to connect to Spigot to check for updates"));
    }
}
