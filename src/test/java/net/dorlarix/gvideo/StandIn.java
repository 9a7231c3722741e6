package net.dorlarix.gvideo;

import java.io.IOException;
import java.nio.file.Path;
import standin.StandInServer;

/** Starts the stand-in server on a free local port and points the app at it. */
final class StandIn {
    private StandIn() {
    }

    static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(0, Path.of("stubs/server")).start();
        System.setProperty("gvideo.standin", server.address());
        return server;
    }
}
