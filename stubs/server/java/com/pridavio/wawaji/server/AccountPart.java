/*
 * Part of the game's server stand-in (stubs/server): the account requests: the SMS code, phone and social login, the NetEase token and the session check.
 */
package com.pridavio.wawaji.server;

class AccountPart {
    AccountPart(GameServer s) {
    }
}
