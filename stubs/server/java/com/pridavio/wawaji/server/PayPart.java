/*
 * Part of the game's server stand-in (stubs/server): the coins: the recharge tiers, recharge orders (never paid here) and the coin account.
 */
package com.pridavio.wawaji.server;

class PayPart {
    PayPart(GameServer s) {
    }
}
