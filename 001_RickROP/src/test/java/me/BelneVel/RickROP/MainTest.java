package me.BelneVel.RickROP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.StandInServer;

class MainTest {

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
        assertEquals(56, heard.size());
        assertEquals(List.of("Steve hears IRON_XYLOPHONE D1", "Steve hears BASS_DRUM G0",
                "Steve hears IRON_XYLOPHONE A#1"), heard.subList(0, 3));
        assertEquals("Steve hears IRON_XYLOPHONE E1", heard.get(55));
        assertTrue(lines.contains("console is sent: /crabrave"));
        assertTrue(((Main) server.plugin).PlayingSong.isEmpty());
    }
}
