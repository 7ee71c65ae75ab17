/*
 * Robolectric tests that load lines into the stub media library, launch MainActivity, press one
 * list button and build row views straight from the adapter to check their text and icons. They
 * cover track time and bitrate, album art or icon, artist counts per language, genres, an empty
 * library and the play and delete dialog.
 */
package com.pelviza.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Keys are the MediaStore column names the activity projects; 185000 ms and 7400000 bytes give
     * "3:05" and 320 kbps.
     */
    static final String TRACK = "media|title=Harbour|artist=Anna Vale|_data=/m/h.mp3|duration=185000|_size=7400000";

    MainActivity activity;
    ListView list;

    /**
     * With no lines, no provider is registered for "media", which is how noLibraryGivesEmptyLists
     * gets an empty library; setup() carries the activity through create, start and resume before
     * the click.
     */
    void start(int button, String... lines) {
        if (lines.length > 0) {
            Robolectric.setupContentProvider(MediaLibraryStub.class, "media");
        }
        for (String line : lines) {
            Launcher.insert(line);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        list = activity.findViewById(R.id.list);
    }

    /**
     * Builds a fresh view without a recycled one; position must be below the adapter's count.
     */
    View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void musicRowsShowTrackTimeAndBitrate() {
        // The second track has no artist and zero duration, which must give "0 kbps" rather than a
        // division by zero.
        start(R.id.buttonMusic, TRACK, "media|title=Silence|_data=/m/s.mp3|duration=0|_size=10");
        assertEquals("Harbour", text(row(0), R.id.songTitle));
        assertEquals("Anna Vale", text(row(0), R.id.songArtist));
        assertEquals("3:05", text(row(0), R.id.songTime));
        assertEquals("320 kbps", text(row(0), R.id.songBitrate));
        assertEquals("0 kbps", text(row(1), R.id.songBitrate));
    }

    @Test
    public void albumsShowArtThumbnailOrIcon() {
        // The first album has no album_art, so the album resource icon is expected; the second
        // names an image file and must yield a bitmap 128 pixels wide.
        start(R.id.buttonAlbums, "albums|album=Harbour|artist=Anna Vale", "albums|album=Night|album_art=stubs/art.png");
        assertEquals("Anna Vale", text(row(0), R.id.songArtist));
        assertEquals(R.drawable.album, shadowOf(((ImageView) row(0).findViewById(R.id.itemIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(128, ((BitmapDrawable) ((ImageView) row(1).findViewById(R.id.itemIcon)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void artistsShowCountsInTheDeviceLanguage() {
        String artist = "artists|artist=Anna Vale|number_of_tracks=2|number_of_albums=1";
        start(R.id.buttonArtists, artist);
        assertEquals("tracks: 2 albums: 1", text(row(0), R.id.songArtist));
        // A second activity built under the ru qualifier must show the same counts with Russian
        // labels.
        RuntimeEnvironment.setQualifiers("ru");
        start(R.id.buttonArtists, artist);
        assertEquals("треки: 2 альбомы: 1", text(row(0), R.id.songArtist));
    }

    @Test
    public void genresShowNames() {
        start(R.id.buttonGenres, "genres|name=Pop");
        assertEquals("Pop", text(row(0), R.id.songTitle));
        assertEquals(R.drawable.genre, shadowOf(((ImageView) row(0).findViewById(R.id.itemIcon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noLibraryGivesEmptyLists() {
        start(R.id.buttonMusic);
        for (int button : new int[]{R.id.buttonMusic, R.id.buttonAlbums, R.id.buttonArtists, R.id.buttonGenres}) {
            activity.findViewById(button).performClick();
            assertEquals(0, list.getAdapter().getCount());
        }
    }

    @Test
    public void trackOptionsPlayAndDelete() throws Exception {
        // A real temporary file, so that File.delete in the dialog succeeds.
        File file = File.createTempFile("song", ".mp3");
        start(R.id.buttonMusic, TRACK, "media|title=Gone|_data=" + file + "|duration=1000|_size=1");
        // Clicking the view with id 1 in row 1 must open the options dialog titled with that
        // file's name.
        row(1).findViewById(1).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(file.getName(), dialog.getTitle().toString());

        // Gives the shadow player a 1000 ms duration and no preparation delay for this path, so
        // prepare and start reach STARTED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        dialog.clickOnItem(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.player).getState());

        // Deleting row 1 removes the file and that row, leaving one row, Harbour, at position 0.
        dialog.clickOnItem(1);
        assertFalse(file.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Harbour", text(row(0), R.id.songTitle));
    }
}
