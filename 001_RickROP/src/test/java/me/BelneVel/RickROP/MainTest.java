package me.BelneVel.RickROP;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import stubs.StandInServer;

class MainTest {

    @Test
    void enabledFromPluginYmlAndHeldByInfo() throws Exception {
        StandInServer server = new StandInServer(System.out);
        assertSame(server.plugin, ((Main) server.plugin).info.getThisPlugin());
        server.awaitTasks();
    }
}
