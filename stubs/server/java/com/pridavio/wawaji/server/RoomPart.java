/*
 * Part of the game's server stand-in (stubs/server): the rooms, watchers, the queue and the room chat relay.
 */
package com.pridavio.wawaji.server;

class RoomPart {
    RoomPart(GameServer s) {
    }
}
