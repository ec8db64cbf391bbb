package com.selsalor.computerlauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the launcher on Robolectric, Android's stand-in here, as a phone would: with the
 * stand-in icon pack and three stand-in apps installed, it starts the activity that answers the
 * HOME intent and writes a picture of its screen to target/home-screen.png.
 * Run with: mvn -q test -Dtest=HomeScreenExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenExample {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandIns.installIconPack();
        StandIns.installApp("com.example.notes", "Notes");
        StandIns.installApp("com.example.camera", "Camera");
        StandIns.installApp("com.example.clock", "Clock");

        // The launcher is found the way a phone finds it, through the HOME intent, so the test
        // starts whichever activity the manifest registers for HOME.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        // This cast is unchecked, which is why the method suppresses the warning.
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup() takes the activity through resume and makes it visible, so the decor view is
        // laid out and has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(activityClass, home).setup().get();

        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this depends on the layout
        // above.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and target must already exist or
        // FileOutputStream fails.
        File file = new File("target/home-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect here.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + file.getAbsolutePath());
    }
}
