/*
 * Part of the game's server stand-in (stubs/server): the shop: goods, the cart's prices, settlement and paying from the balance.
 */
package com.pridavio.wawaji.server;

class ShopPart {
    ShopPart(GameServer s) {
    }
}
