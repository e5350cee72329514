/*
 * Part of the game's server stand-in (stubs/server): registers each part of the stand-in on a server.
 */
package com.pridavio.wawaji.server;

final class Parts {
    private Parts() {
    }

    static void registerAll(GameServer s) {
        new MusicPart(s);
    }
}
