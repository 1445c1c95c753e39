package com.tellatia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the app as the launcher does, from the activity the manifest
 * names, lets the splash hand over, and writes a PNG of the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().visible().get();
        System.out.println("started " + splash.getClass().getName());
        Thread.sleep(2500);
        Activity shown = startNext();
        waitFor(() -> true);
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.png", "target/screen.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        stream.close();
        System.out.println("screen " + shown.getClass().getName() + " written to " + out);
    }
}
