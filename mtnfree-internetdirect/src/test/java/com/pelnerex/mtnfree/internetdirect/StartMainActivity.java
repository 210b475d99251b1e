/*
 * Starts MainActivity under Robolectric from the package's own launch intent, prints the title and
 * each list row indented by two spaces, then draws the window's decor view into an ARGB bitmap and
 * saves it as target/MainActivity.png.
 */
package com.pelnerex.mtnfree.internetdirect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as its launcher does, prints what MainActivity lists and saves
 * the screen to target/MainActivity.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity {

    @Test
    public void start() throws IOException {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.list);
        System.out.println(activity.getTitle());
        for (int row = 0; row < list.getCount(); row++) {
            System.out.println("  " + list.getItemAtPosition(row));
        }

        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view's layout; createBitmap throws if the width or height is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The file path is relative to the working directory, so opening fails if target does not
        // exist there.
        try (FileOutputStream out = new FileOutputStream(new File("target", "MainActivity.png"))) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/MainActivity.png");
    }
}
