/*
 * Launches MainActivity with the launcher's MAIN/LAUNCHER intent under Robolectric, then advances
 * the main looper past the splash delay. It builds whichever activity the splash asked to start,
 * using the recorded intent. It then walks that screen's view tree to print its visible texts, and
 * measures, lays out and draws the decor view into a 1080x1920 bitmap saved as PNG. Native
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.welrara.myexcise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README): with the stand-in servers up on 127.0.0.1, launches MainActivity as
 * Android's launcher does, runs the 2-second splash, and reports the screen it reaches: its class
 * and texts on stdout, and a screenshot in target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // idleFor runs the main-looper tasks due within 2 seconds, so the splash's delayed start
        // fires; without it getNextStartedActivity would return null and the next line would
        // throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so the class named by its component is
        // loaded and built here with the same intent, letting the screen read the splash's extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("MyExcise started: the splash opened " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // EXACTLY specs force the root to the same 1080x1920 frame as the bitmap; layout has to
        // follow measure before draw, or the views draw with zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the stream throws if no target
        // directory exists there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }

    /**
     * Depth-first in child order; Buttons and EditTexts are TextViews too, so their labels print;
     * empty texts are skipped; only the view's own visibility is checked.
     */
    private static void printTexts(View v) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
