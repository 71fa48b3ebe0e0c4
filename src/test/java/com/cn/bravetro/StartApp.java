/*
 * Launches the app through AppHost, prints the class of the activity it lands on and each line of
 * visible text, then draws the window's decor view into a bitmap and saves it as a PNG under
 * target. Continuation lines of multi-line texts are indented so each entry stays grouped. The
 * class runs in Robolectric's native graphics mode, so drawing the view fills the bitmap with real
 * pixels.
 */
package com.cn.bravetro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: mvn test -Dtest=StartApp): prints the text of the screen it lands on
 * and writes a screenshot of it to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        Activity screen = host.launch();
        System.out.println("Landed on " + screen.getClass().getName());
        for (String text : host.visibleText()) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it relies on launch having measured
        // the window; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
