// The host's part (stubs/host): Robolectric stands in for the device that runs the app.
package com.cymevio.pl.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host, Robolectric: launches the manifest's launcher activity with its
 * Application, creates each activity the app then starts as the OS would, and saves a PNG of each
 * screen shown under target/screens. The optional system property start.taps lists view ids (by
 * resource name, comma separated) that a person taps in turn once the screen has settled, for
 * example "btnAgree" on the first run's privacy dialog.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    private final File screens = new File(System.getProperty("start.screens", "target/screens"));
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private int shown;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screens.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> taps = new ArrayList<>();
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        while (next != null && shown < 30) {
            launch(next);
            next = settle();
            save();
            while (next == null && !taps.isEmpty()) {
                tap(taps.remove(0));
                next = settle();
                save();
            }
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        if (!running.isEmpty()) {
            ActivityController<? extends Activity> previous = running.get(running.size() - 1);
            if (!previous.get().isFinishing()) {
                // A covered activity is only paused and stopped here, never destroyed, however
                // many screens pile up in running.
                previous.pause().stop();
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        running.add(Robolectric.buildActivity(type, intent).setup());
        System.out.println("start: " + type.getName());
    }

    /** Runs the main looper and lets background calls finish; returns the next activity the app starts. */
    private Intent settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private Activity current() {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity activity = running.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return running.get(running.size() - 1).get();
    }

    private void tap(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        System.out.println("start: tap " + idName + (view == null ? " (not on screen)" : ""));
        if (view != null) {
            // A tap is only performClick on the view, with no touch events. Touch listeners and
            // pressed states that a finger would trigger do not run.
            view.performClick();
        }
    }

    private void save() throws IOException {
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // The dialog is drawn by hand over a half-black dim of the activity's picture and
            // centred by its size alone. Its window gravity and offsets are not used.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialogRoot.getWidth()) / 2f, (bitmap.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: saved " + file);
    }
}
