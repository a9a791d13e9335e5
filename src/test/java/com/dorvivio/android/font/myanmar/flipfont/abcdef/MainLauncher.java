package com.dorvivio.android.font.myanmar.flipfont.abcdef;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would start its launcher activity: Main through its whole lifecycle,
 * with its window drawn into target/main.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainLauncher {
    @Test
    public void start() throws Exception {
        // setup() runs create, start, postCreate, resume and visible, so the decor view is laid
        // out and has a real size.
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        View window = controller.get().getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this must come after setup has laid
        // the window out.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot open.
        File png = new File("target/main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen drawn to " + png.getAbsolutePath());
        controller.pause().stop().destroy();
    }
}
