package com.priverel.indiantoiletfinder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.stub.StubBackend;
import com.priverel.indiantoiletfinder.utils.PrefUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stub backend, which the base URL setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        // The stub starts once per JVM. Later tests find the property set and reuse the running
        // server.
        if (System.getProperty("toilet.api.baseUrl") == null) {
            System.setProperty("toilet.api.baseUrl", StubBackend.start());
        }
        // Each test has a new application: PrefUtils must not keep the last one's preferences.
        Field cache = PrefUtils.class.getDeclaredField("preferences");
        cache.setAccessible(true);
        // A null target is what sets a static field.
        cache.set(null, null);
    }

    /** Runs the main looper until the condition holds, letting network and worker threads answer. */
    public static void waitFor(BooleanSupplier condition) {
        // The wait gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the tasks queued on the main looper, so callbacks posted from network
            // threads run here.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after idling, so waitFor(() -> true) drains the main looper
            // once.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs the steps with another server on the stub backend's port: one that answers every request
     * with the status, or with status 0 one that never answers.
     */
    public static void withBackendAnswering(int status, Runnable steps) throws IOException {
        // The replacement reuses the stub's port, so the base URL the app uses still reaches it.
        int port = URI.create(System.getProperty("toilet.api.baseUrl")).getPort();
        StubBackend.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // With status 0 no headers are ever sent, so each request hangs until the server
            // stops.
            if (status > 0) {
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            steps.run();
        } finally {
            // The stub is started again even when the steps throw, so later tests still have a
            // backend.
            server.stop(0);
            StubBackend.start(port);
        }
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views, whether GONE or INVISIBLE, are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
