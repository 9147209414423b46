/*
 * Runs HttpUtils against local servers: a normal page with a cookie, a port with nothing
 * listening, and a chunked body cut off partway. The last case also checks that BitmapDiskCache
 * leaves no file behind for a failed download.
 */
package com.evrinor.dh.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evrinor.web.api.ExError;
import com.evrinor.web.model.ResponseWithCookie;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void bodyAndCookiesComeBack() throws Throwable {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                byte[] body = "{\"status\":1}".getBytes("UTF-8");
                ex.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            ResponseWithCookie res = HttpUtils.fetchWithCookies(url, false);
            // The returned text ends in a newline the server never sent, so the expected value
            // includes it.
            assertEquals("{\"status\":1}\n", res.getData());
            assertEquals("sid=abc;domain=127.0.0.1", res.getCookies().get(0));
            assertEquals("{\"status\":1}\n", HttpUtils.httpGet(url, null, false));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nothingListeningGivesTheConnectionMessage() throws Throwable {
        // Binding and then closing gives a port that nothing listens on.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        try {
            HttpUtils.httpGet("http://127.0.0.1:" + port + "/x", null, false);
            fail();
        } catch (ExError e) {
            // Failing assertions report the actual message.
            assertTrue(e.getMessage(), e.getMessage().equals("无法连接服务器，请重试。"));
        }
    }

    @Test
    public void aConnectionDroppedMidBodyIsAnErrorAndLeavesNoCachedFile() throws Throwable {
        final ServerSocket socket = new ServerSocket(0);
        // Loops until the socket is closed in the finally block, when accept throws and ends the
        // thread.
        new Thread() { // answers each request with the start of a chunked body, then drops the connection
            public void run() {
                try {
                    while (true) {
                        Socket s = socket.accept();
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                        while (!in.readLine().isEmpty()) ;
                        // Sends one 5-byte chunk and closes without the closing zero chunk, so the
                        // body is incomplete.
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\n{\"sta\r\n".getBytes("UTF-8"));
                        s.close();
                    }
                } catch (IOException e) {
                }
            }
        }.start();
        String url = "http://127.0.0.1:" + socket.getLocalPort() + "/page";
        try {
            try {
                HttpUtils.httpGet(url, null, false);
                fail("the cut body came back as the text");
            } catch (ExError e) {
            }
            BitmapDiskCache cache = new BitmapDiskCache(RuntimeEnvironment.getApplication(), 0, 0);
            // The same cut response must make the download report false and leave no cached file.
            assertFalse(cache.ensureDownloaded("icons/face.png", url));
            assertFalse("the cut file counts as cached", cache.exists("icons/face.png"));
        } finally {
            socket.close();
        }
    }
}
