/*
 * Part of the game's server stand-in (stubs/server): the orders and returns.
 */
package com.pridavio.wawaji.server;

class OrderPart {
    OrderPart(GameServer s) {
    }
}
