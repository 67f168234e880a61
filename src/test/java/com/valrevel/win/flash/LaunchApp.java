/*
 * Walks the app's chain of screens in Robolectric, starting at SetLocationActivity. Each screen is
 * set up and settled, then drawn into a PNG on top of the screens it still covers. The first
 * intent it started becomes the next screen, and the walk stops when a screen starts nothing. The
 * `below` list holds every screen that did not finish, in the order it opened, and serves both the
 * layered screenshots and the final summary.
 */
package com.valrevel.win.flash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valrevel.win.flash.ui.activity.SetLocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: surefire runs only *Test classes by default): starts the app
 * from its launcher against the stand-in server, follows the chain of screens it opens, saves a screenshot
 * of each to target/screens/NN-Name.png and prints the screens that stay open ("A over B": A shows on top of B).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = Robolectric.buildActivity(SetLocationActivity.class).setup().get();
        List<Activity> below = new ArrayList<>();
        // `n` numbers the files, so the third screen, a MainActivity, is saved as
        // "03-MainActivity.png".
        for (int n = 1; screen != null; n++) {
            for (int i = 0; i < 5; i++) {
                settle(); // live prices come with the screens' first polls
            }
            String name = String.format("%02d-%s.png", n, screen.getClass().getSimpleName());
            save(below, screen, new File(dir, name));
            System.out.println("Opened: " + screen.getClass().getSimpleName() + " (" + dir + "/" + name + ")");
            // A finishing screen is kept out of `below`, so later screenshots do not draw it and
            // the summary does not list it.
            if (!screen.isFinishing()) {
                below.add(screen);
            }
            // Only the earliest started intent that has not been taken is followed. Its extras
            // reach the next screen because the intent is passed to `buildActivity`.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        StringBuilder showing = new StringBuilder();
        for (Activity open : below) {
            // Each name is inserted at the front, which lists the topmost screen first: `below`
            // [A, B, C] gives "C over B over A".
            showing.insert(0, open.getClass().getSimpleName() + (showing.length() == 0 ? "" : " over "));
        }
        System.out.println("Showing: " + showing);
    }

    /** Draws the screens still open below this one first, so that a translucent screen shows them behind it. */
    private static void save(List<Activity> below, Activity screen, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Copying `below` keeps the current screen out of the caller's list.
        List<Activity> layers = new ArrayList<>(below);
        layers.add(screen);
        for (Activity layer : layers) {
            View root = layer.getWindow().getDecorView();
            // Exact specs make every decor view fill the whole 1080x1920 bitmap, whatever size it
            // would pick itself.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
