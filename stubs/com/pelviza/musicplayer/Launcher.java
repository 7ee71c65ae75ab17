/*
 * Fills the stub media library from library lines, then starts MainActivity, clicks each list
 * button and saves the drawn window for each button as a PNG under target.
 */
package com.pelviza.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, with Robolectric as the device: fills the media library stand-in from -Dlibrary=FILE
 * (stubs/library.txt by default), starts MainActivity, clicks each button and draws the window
 * into target/BUTTON.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /** Inserts a library line, "table|column=value|...", into the media library stand-in. */
    static void insert(String line) {
        String[] fields = line.split("\\|");
        ContentValues values = new ContentValues();
        for (int f = 1; f < fields.length; f++) {
            String[] pair = fields[f].split("=", 2);
            values.put(pair[0], pair[1]);
        }
        Uri table = Uri.parse("content://media/external/audio/" + fields[0]);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaLibraryStub.class, "media");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("library", "stubs/library.txt")))) {
            insert(line);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        for (int button : new int[]{R.id.buttonMusic, R.id.buttonAlbums, R.id.buttonArtists, R.id.buttonGenres}) {
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File file = new File("target", activity.getResources().getResourceEntryName(button) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(file.getAbsolutePath());
        }
    }
}
