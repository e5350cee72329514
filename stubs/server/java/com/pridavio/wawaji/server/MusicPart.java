/*
 * Part of the game's server stand-in (stubs/server): the background music and effect sounds
 * (showBgm). The sounds are placeholder tones that the stand-in serves itself; the version in their
 * addresses changes with the console command "music", so that the app sees changed sounds.
 */
package com.pridavio.wawaji.server;

import java.util.LinkedHashMap;
import java.util.Map;

class MusicPart {
    private int version = 1;

    MusicPart(GameServer s) {
        for (int n = 1; n <= 13; n++) {
            s.putFile("bgm/" + n + ".mp3", "audio/x-wav", Placeholders.tone(220 + 40 * n, 300));
        }
        s.route("/App/Service/showBgm", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (int n = 1; n <= 13; n++) {
                data.put("bgm" + n, s.base() + "/files/bgm/" + n + ".mp3?v=" + version);
            }
            return data;
        });
        s.command("music", w -> {
            version++;
            System.out.println("sounds are now version " + version);
        });
    }
}
