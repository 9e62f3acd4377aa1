package app;

import static org.junit.Assert.assertTrue;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the tests do in the host's place. */
public final class TestHost {

    /** Runs the main thread until the condition holds, five seconds at most. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.call());
    }

    /**
     * Each test has its own storage folders, but FileProvider keeps the first folders it saw for
     * the app's life: a new test forgets them.
     */
    public static void forgetSharedFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
