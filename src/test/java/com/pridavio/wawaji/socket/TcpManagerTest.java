/*
 * Drives the TcpManager singleton against a loopback ServerSocket that plays the machine end.
 * connect() has the manager connect and returns the accepted socket, and tearDown closes the
 * manager and the server so the next test starts fresh. One test writes text lines and checks the
 * messages posted to a main-looper Handler; the other checks that sent bytes arrive in order.
 */
package com.pridavio.wawaji.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TcpManagerTest {
    private final List<String> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is joined as is, so a message with no object shows as "2:null".
            received.add(msg.what + ":" + msg.obj);
        }
    };
    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        TcpManager.getInstance().close();
        TcpManager.getInstance().disConnect();
        TcpManager.getInstance().disConnect();
        server.close();
    }

    private Socket connect() throws Exception {
        // Port 0 picks a free port and backlog 1 suits the single connection. The 5 s accept
        // timeout keeps a failed connect from hanging the test.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        TcpManager.getInstance().connect(handler, "127.0.0.1", server.getLocalPort());
        Socket machine = server.accept();
        machine.setSoTimeout(5000);
        return machine;
    }

    @Test
    public void greetingRoundOverAndCaughtReachTheHandler() throws Exception {
        Socket machine = connect();
        OutputStream out = machine.getOutputStream();
        out.write("HI\r\nOVER\nCAUGHT\n".getBytes("US-ASCII"));
        out.flush();
        // Waits at most 100 rounds of 20 ms, about 2 s, idling the main looper each round so
        // posted messages reach handleMessage.
        for (int i = 0; i < 100 && received.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first line ends in \r\n yet is expected as plain HI, so the carriage return must not
        // reach the handler.
        assertEquals(Arrays.asList("0:HI", "2:null", "3:null"), received);
        machine.close();
    }

    @Test
    public void bytesAreWrittenInTheOrderSent() throws Exception {
        Socket machine = connect();
        TcpManager manager = TcpManager.getInstance();
        for (int i = 0; i < 100 && manager.isclose(); i++) {
            Thread.sleep(20);
        }
        assertFalse(manager.isclose());
        manager.sendMessage(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        manager.sendMessage(new byte[]{0x0A});
        manager.sendMessage(new byte[]{(byte) 0xA1});
        manager.sendMessage(new byte[]{0x05});
        byte[] got = new byte[7];
        // readFully blocks until all seven bytes arrive, or throws once the 5 s read timeout set
        // in connect() passes.
        new DataInputStream(machine.getInputStream()).readFully(got);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x0A, (byte) 0xA1, 0x05}, got);
        machine.close();
    }
}
