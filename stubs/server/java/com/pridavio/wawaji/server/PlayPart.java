/*
 * Part of the game's server stand-in (stubs/server): playing: the game's rounds, the claw, the dolls caught and the quick game.
 */
package com.pridavio.wawaji.server;

class PlayPart {
    PlayPart(GameServer s) {
    }
}
