/*
 * Part of the game's server stand-in (stubs/server): the home, sign-in, profile and information requests.
 */
package com.pridavio.wawaji.server;

class HomePart {
    HomePart(GameServer s) {
    }
}
