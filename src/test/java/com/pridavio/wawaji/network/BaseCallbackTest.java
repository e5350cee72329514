/*
 * Checks how a BaseCallback subclass receives HttpUtils GET results from a real local HTTP server
 * started before each test and stopped after. get() sends the request with uid=7 and pumps the
 * Robolectric main looper until the callback records a body or an error. The tests expect the
 * echoed body on the main thread, and a 500 to reach onError with no content.
 */
package com.pridavio.wawaji.network;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {
    private HttpServer server;
    private String base;

    private String content;
    private Thread contentThread;
    private Exception error;

    /**
     * Stores what the callback gets in the fields that get() polls, and saves the thread onContent
     * ran on so the test can compare it with the main thread.
     */
    private final BaseCallback<String> callback = new BaseCallback<String>(null) {
        @Override
        protected void onContent(String c) {
            content = c;
            contentThread = Thread.currentThread();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
        }

        @Override
        public void onResponse(String response, int id) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build base; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers {"q":"<query>"}; /fail answers 500.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                byte[] body = ("{\"q\":\"" + ex.getRequestURI().getQuery() + "\"}").getBytes("UTF-8");
                ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void get(String path) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "7");
        new HttpUtils().get(null, base + path, params, callback);
        // Runs at most 500 rounds of 10 ms, about 5 s. Each round runs whatever was posted to the
        // paused Robolectric main looper, where results are expected to land, and the loop stops
        // as soon as either field is set.
        for (int i = 0; i < 500 && content == null && error == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void answerReachesOnContentOnTheMainThread() throws Exception {
        get("/ok");
        assertEquals("{\"q\":\"uid=7\"}", content);
        assertSame(Looper.getMainLooper().getThread(), contentThread);
        assertNull(error);
    }

    @Test
    public void failedRequestGoesToOnError() throws Exception {
        get("/fail");
        assertNotNull(error);
        assertNull(content);
    }
}
