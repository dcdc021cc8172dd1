package com.cymevio.pl.module_data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.module_user.UserTestCase;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataExploreTest extends UserTestCase {
    static void shot(View root, String name) {
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream("/tmp/dshots/" + name + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void explore() {
        new java.io.File("/tmp/dshots").mkdirs();
        cacheLeagues();
        ARouter.getInstance().build("/app/main/mainActivity").greenChannel().navigation();
        MainActivity main = startNext(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(com.cymevio.pl.R.id.tab)).getChildAt(0);
        idle(100);
        tabs.getChildAt(2).performClick();
        idle(3000);
        waitFor("x", () -> { idle(200); return false; });
    }
}
