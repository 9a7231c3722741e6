/*
 * Hands the given request handler straight to GeoMediaApplication$onCreate$1.applyRequestHandler
 * and keeps no state.
 */
package net.dorlarix.gvideo;

import request.RequestHandler;

public final class ApplicationStartup {
    public static void initialize(final RequestHandler requestHandler) {
        GeoMediaApplication$onCreate$1.applyRequestHandler(requestHandler);
    }
}
