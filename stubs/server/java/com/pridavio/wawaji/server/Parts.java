/*
 * Part of the game's server stand-in (stubs/server): registers each part of the stand-in on a server.
 */
package com.pridavio.wawaji.server;

final class Parts {
    private Parts() {
    }

    static void registerAll(GameServer s) {
        new MusicPart(s);
        new AccountPart(s);
        new HomePart(s);
        new RoomPart(s);
        new PlayPart(s);
        new ShopPart(s);
        new PayPart(s);
        new DollPart(s);
        new OrderPart(s);
    }
}
