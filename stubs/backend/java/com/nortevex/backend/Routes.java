package com.nortevex.backend;

/**
 * A group of paths of the backend stand-in. Put each area's class in package
 * com.nortevex.backend.routes with a no-argument constructor: the engine finds it at start and
 * calls register, where it adds its handlers (server.route / server.open) and, if it needs data
 * of its own, merges its seed file (server.seed("/backend-seed-AREA.json")).
 */
public interface Routes {
    void register(BackendServer server);
}
