/*
 * Part of the game's server stand-in (stubs/server): the dolls kept, exchanged and shipped, and the addresses.
 */
package com.pridavio.wawaji.server;

class DollPart {
    DollPart(GameServer s) {
    }
}
