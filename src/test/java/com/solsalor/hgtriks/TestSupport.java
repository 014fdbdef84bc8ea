/*
 * Lets the Robolectric tests fetch app content from a local HTTP server, drive the main looper and
 * lay views out at a fixed 1080x1920 size. serveContent must run before any content is requested.
 * The server it starts is never stopped here, so a later call in the same run finds the port taken
 * and simply returns.
 */
package com.solsalor.hgtriks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Serves stubs/content as http://content.example (stubs/hosts points it here) and waits on the main looper. */
public class TestSupport {
    /** While set, every request gets a server error. */
    public static volatile boolean failing;

    public static void serveContent() {
        try {
            // Port 80 is fixed, and binding throws if it is already in use, which the outer catch
            // treats as a running server.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", exchange -> {
                try (OutputStream out = exchange.getResponseBody()) {
                    if (failing) {
                        exchange.sendResponseHeaders(500, -1);
                        return;
                    }
                    byte[] body = Files.readAllBytes(Paths.get("stubs/content", exchange.getRequestURI().getPath()));
                    exchange.sendResponseHeaders(200, body.length);
                    out.write(body);
                } catch (IOException missing) {
                    exchange.sendResponseHeaders(404, -1);
                }
            });
            server.start();
        } catch (IOException alreadyServing) {
            // an earlier test of this run serves it
        }
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // If done already holds, nothing runs. Otherwise the looper runs at most 200 times, and a
        // caller that needs the condition must check it again afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
