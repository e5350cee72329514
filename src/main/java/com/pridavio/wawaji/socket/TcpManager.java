package com.pridavio.wawaji.socket;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The TCP link to one claw machine, shared by the whole process.
 * <p>
 * Wire encoding:
 * <ul>
 * <li>App to machine: raw command bytes exactly as given to {@link #sendMessage(byte[])}, no framing
 * (e.g. {@code FF FF FF FF} + 4-byte machine id to log in, {@code 0A} round start, {@code 01..04}
 * moves, {@code A1} stop, {@code 05} grab, {@code EE EE EE EE} player leaves).</li>
 * <li>Machine to app: ASCII text lines, each ended by {@code '\n'} ({@code "\r\n"} also accepted).
 * {@code HI} is the greeting, {@code OVER} means the round is over (claw back, ready for the next
 * coin), {@code CAUGHT} means a doll was caught. Empty lines are ignored.</li>
 * </ul>
 * What the handler given to {@link #connect(Handler, String, int)} receives: {@code OVER} as
 * what=2, {@code CAUGHT} as what=3, any other line as what=0 with the line as obj.
 */
public class TcpManager {
    private static final String TAG = "TcpManager";
    /** Line the machine sends when a round is over. */
    private static final String ROUND_OVER = "OVER";
    /** Line the machine sends when a doll was caught. */
    private static final String CAUGHT = "CAUGHT";
    private static final int CONNECT_TIMEOUT = 5000;

    private static TcpManager instance;

    /** One thread writes every message, so bytes leave in the order they were sent. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "TcpManager-writer");
            t.setDaemon(true);
            return t;
        }
    });

    /** The link of the latest connect, or null. */
    private volatile Link link;

    private TcpManager() {
    }

    public static synchronized TcpManager getInstance() {
        if (instance == null) {
            instance = new TcpManager();
        }
        return instance;
    }

    /**
     * Opens a link to ip:port on a thread of its own and reports what the machine sends to handler.
     * An earlier link is closed first and reports nothing more.
     */
    public synchronized void connect(Handler handler, final String ip, final int port) {
        if (link != null) {
            link.close();
        }
        final Link newLink = new Link(handler);
        link = newLink;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                newLink.run(ip, port);
            }
        }, "TcpManager-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** True when there is no connected, open socket (also before the first connect). */
    public boolean isclose() {
        Link l = link;
        return l == null || !l.isOpen();
    }

    /** True when the socket of the current link has connected. */
    public boolean isConnected() {
        Link l = link;
        return l != null && l.isConnected();
    }

    /** Queues data for the current link; dropped when that link is not open. */
    public void sendMessage(final byte[] data) {
        final Link l = link;
        if (l == null) {
            return;
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                l.write(data);
            }
        });
    }

    /** Closes the socket of the current link once the messages queued before have been written. */
    public synchronized void close() {
        final Link l = link;
        if (l != null) {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    l.close();
                }
            });
        }
    }

    /** Closes and forgets the current link, so its handler gets nothing more. */
    public synchronized void disConnect() {
        close();
        link = null;
    }

    /** One connection: connects, then reads lines until the socket ends or is closed. */
    private class Link {
        private final Handler handler;
        private Socket socket;
        private volatile OutputStream out;
        private volatile boolean closed;

        Link(Handler handler) {
            this.handler = handler;
        }

        void run(String ip, int port) {
            try {
                Socket s = new Socket();
                synchronized (this) {
                    if (closed) {
                        return;
                    }
                    socket = s;
                }
                s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
                s.setTcpNoDelay(true);
                out = s.getOutputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), Charset.forName("US-ASCII")));
                String line;
                while ((line = in.readLine()) != null) {
                    deliver(line.trim());
                }
            } catch (IOException e) {
                if (!closed) {
                    Log.e(TAG, "link to " + ip + ":" + port + " failed: " + e);
                }
            } finally {
                close();
            }
        }

        private void deliver(String line) {
            if (line.isEmpty() || closed || link != this || handler == null) {
                return;
            }
            if (ROUND_OVER.equals(line)) {
                handler.sendEmptyMessage(2);
            } else if (CAUGHT.equals(line)) {
                handler.sendEmptyMessage(3);
            } else {
                handler.obtainMessage(0, line).sendToTarget();
            }
        }

        void write(byte[] data) {
            OutputStream o = out;
            if (o == null || closed) {
                return;
            }
            try {
                o.write(data);
                o.flush();
            } catch (IOException e) {
                Log.e(TAG, "write failed: " + e);
                close();
            }
        }

        boolean isOpen() {
            return out != null && !closed;
        }

        synchronized boolean isConnected() {
            return socket != null && socket.isConnected() && !closed;
        }

        synchronized void close() {
            closed = true;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
