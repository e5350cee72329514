/*
 * The claw machine stand-in (stubs/server), standing for a room's claw machine, which cannot be had here.
 * PlayPart starts one per room, listening on 127.0.0.1 at the room's machine port. It speaks the wire form
 * that the app's socket/TcpManager reads:
 *
 *   machine to app: ASCII lines ending in "\n":
 *     HI       on every new connection (the app answers with the handshake)
 *     CAUGHT   the drop caught a doll (sent before its OVER)
 *     OVER     the round is over: the claw is back
 *   app to machine: raw bytes, no framing:
 *     FF FF FF FF + this machine's id in 4 bytes (big-endian)
 *              the handshake: the connection becomes the player's; other commands from a connection
 *              without it (or with another machine's id) are ignored
 *     0A       starts a round: the claw at its start
 *     01 02 03 04  move the claw one step up, down, left, right (in a round, before its drop)
 *     A1       stops the claw (no step)
 *     05       drops the claw and ends the round: CAUGHT by the rule below, then OVER
 *     EE EE EE EE  the player leaves: their turn at the machine ends and it hangs up
 *   Any other byte is ignored. When the player's connection ends (EEEEEEEE, or the app closing it, which may
 *   drop a queued EEEEEEEE) the machine tells the rooms part (RoomPart.hungUp: the seat ends unless the app
 *   keeps its heartbeat, as it does while recharging). Unplugging the machine (close) tells nobody.
 *
 * The catch rule (plain and repeatable): the doll lies one step right of the claw's start and one step
 * down, so a drop after moves that add up to exactly one right (04) and one down (02) catches it
 * (e.g. right, down, drop), and a drop anywhere else does not (e.g. up, drop).
 *
 * Every byte received is kept in order in `received`, one entry per command in upper-case hex
 * (e.g. "FFFFFFFF000003E9", "0A", "A1", "05", "EEEEEEEE").
 */
package com.pridavio.wawaji.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClawMachine {
    /** The commands received, in order, in upper-case hex. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    final int id;
    /** Told when the player's connection ends. */
    private final Runnable playerLeft;
    private final Set<Socket> links = ConcurrentHashMap.newKeySet();
    private ServerSocket server;
    /** The player's connection (the last handshake), or null. */
    private Socket player;
    private boolean inRound;
    private int x, y;
    /** Rounds played and dolls caught since the machine was started. */
    int rounds, catches;

    ClawMachine(int id, Runnable playerLeft) {
        this.id = id;
        this.playerLeft = playerLeft;
    }

    /** Listens on the port, or on a free one when it is taken; answers the port it listens on. */
    synchronized int open(int port) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        try {
            ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (BindException e) {
            ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
        }
        server = ss;
        Thread t = new Thread(() -> accept(ss), "claw-machine-" + id);
        t.setDaemon(true);
        t.start();
        return ss.getLocalPort();
    }

    /** Stops listening and hangs up every connection (the machine unplugged). */
    synchronized void close() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        server = null;
        for (Socket s : links) hangUp(s);
        player = null;
        inRound = false;
    }

    synchronized boolean isOpen() {
        return server != null;
    }

    private void accept(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                links.add(s);
                Thread t = new Thread(() -> serve(s), "claw-machine-" + id + "-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            s.setTcpNoDelay(true);
            say(s, "HI");
            InputStream in = s.getInputStream();
            int b;
            while ((b = in.read()) >= 0) {
                if (b == 0xFF || b == 0xEE) {
                    byte[] rest = new byte[b == 0xFF ? 7 : 3];
                    int n = 0;
                    while (n < rest.length) {
                        int r = in.read(rest, n, rest.length - n);
                        if (r < 0) break;
                        n += r;
                    }
                    byte[] all = new byte[n + 1];
                    all[0] = (byte) b;
                    System.arraycopy(rest, 0, all, 1, n);
                    command(s, all);
                } else {
                    command(s, new byte[]{(byte) b});
                }
            }
        } catch (IOException ignored) {
            // the app hung up
        } finally {
            end(s);
        }
    }

    private void command(Socket s, byte[] c) throws IOException {
        received.add(hex(c));
        synchronized (this) {
            if (c.length == 8 && four(c, 0xFF)) {
                if ((((c[4] & 0xFF) << 24) | ((c[5] & 0xFF) << 16) | ((c[6] & 0xFF) << 8) | (c[7] & 0xFF)) == id) {
                    player = s;
                    inRound = false;
                }
                return;
            }
            if (c.length == 4 && four(c, 0xEE)) {
                end(s);
                return;
            }
            if (s != player || c.length != 1) return;
            switch (c[0]) {
                case 0x0A:
                    inRound = true;
                    x = 0;
                    y = 0;
                    break;
                case 0x01:
                case 0x02:
                case 0x03:
                case 0x04:
                    if (inRound) {
                        y += c[0] == 0x01 ? 1 : c[0] == 0x02 ? -1 : 0;
                        x += c[0] == 0x04 ? 1 : c[0] == 0x03 ? -1 : 0;
                    }
                    break;
                case 0x05:
                    if (!inRound) return;
                    inRound = false;
                    rounds++;
                    if (x == 1 && y == -1) {
                        catches++;
                        say(s, "CAUGHT");
                    }
                    say(s, "OVER");
                    break;
                default:
                    break;
            }
        }
    }

    /** Whether the command starts with four bytes of this value. */
    private static boolean four(byte[] c, int value) {
        for (int i = 0; i < 4; i++) {
            if ((c[i] & 0xFF) != value) return false;
        }
        return true;
    }

    private static void say(Socket s, String line) throws IOException {
        OutputStream out = s.getOutputStream();
        synchronized (s) {
            out.write((line + "\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
    }

    /** Hangs up the connection; when it is the player's, their turn at the machine ends and the rooms part is told. */
    private void end(Socket s) {
        boolean left;
        synchronized (this) {
            left = s == player;
            if (left) {
                player = null;
                inRound = false;
            }
        }
        hangUp(s);
        if (left) playerLeft.run();
    }

    private void hangUp(Socket s) {
        links.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static String hex(byte[] c) {
        StringBuilder b = new StringBuilder();
        for (byte x : c) b.append(String.format(Locale.ROOT, "%02X", x & 0xFF));
        return b.toString();
    }
}
