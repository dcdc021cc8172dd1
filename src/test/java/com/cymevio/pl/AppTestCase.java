package com.cymevio.pl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cymevio.pl.backend.Backend;
import com.cymevio.pl.host.HostRunner;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests. HostRunner starts the backend replacement before the
 * Application is created; each test gets fresh backend data. Background calls run on real threads
 * and deliver on the paused main looper, so tests wait with {@link #waitFor}.
 */
@RunWith(HostRunner.class)
public abstract class AppTestCase {

    protected static Backend backend() {
        return Backend.ensureStarted();
    }

    /** Runs what is due on the main looper, advancing its clock by the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper while background calls finish, until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle(10);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the next activity the app starts (from any context) and returns its intent. */
    protected static Intent nextStartedActivity() {
        Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the app to start the given activity and creates it as the OS would. */
    protected static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = nextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Robolectric makes a new Application for each test but keeps libraries' static state: ARouter
     * would keep the old Application, Picasso refuses a second singleton, EventBus would keep the old
     * test's subscribers, UserManager the old preferences, and ButterKnife's click debounce a flag
     * whose re-enabling post died with the old looper queue. Clears them (the device starts each
     * process afresh) and the backend's data.
     */
    @After
    public void releaseProcessState() throws Exception {
        // Calls still in flight finish inside the test that made them, not in the next one.
        for (int i = 0; i < 15; i++) {
            idle(10);
            Thread.sleep(20);
        }
        setStatic(Class.forName("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        setStatic(Picasso.class, "singleton", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(UserManager.class, "instance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        backend().reset();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
