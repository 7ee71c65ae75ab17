/*
 * Loads tracks, albums, artists and genres from the device media library as lists of string maps,
 * adds time and bitrate strings to tracks, and gives each list an adapter that one of four buttons
 * puts in the single ListView, with tracks shown first. A track's options dialog either plays its
 * file through the one player field or deletes the file and its row from music.
 */
package com.pelviza.musicplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/** Loads the media library into four lists; four buttons switch the ListView between them. */
public class MainActivity extends Activity {

    /**
     * Reset on every onCreate; because it is static, it holds the language read by the most recent
     * activity.
     */
    public static String lang;

    ArrayList<HashMap<String, String>> music;
    AdapterMusic adapterMusic;
    ListView listView;
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        lang = Locale.getDefault().getLanguage();
        listView = findViewById(R.id.list);

        music = load(Audio.Media.EXTERNAL_CONTENT_URI, Audio.Media.TITLE, "fileTitle",
                Audio.Media.ARTIST, "fileArtist", Audio.Media.DATA, "filePath",
                Audio.Media.DURATION, "duration", Audio.Media.SIZE, "size");
        for (HashMap<String, String> row : music) {
            // load stores null for a missing value and parseLong throws on null, so each track row
            // needs a duration and a size.
            long duration = Long.parseLong(row.get("duration"));
            long size = Long.parseLong(row.get("size"));
            // 185000 ms gives 185000 / 60000 = 3 minutes and 185 % 60 = 5 seconds, so "3:05";
            // minutes never wrap into hours. Below, 7400000 bytes * 8 / 185000 ms = 320 kbps, and
            // a zero duration gives 0.
            row.put("fileTimeUser", String.format(Locale.US, "%d:%02d", duration / 60000, duration / 1000 % 60));
            // bits per millisecond are kilobits per second
            row.put("fileBitrate", (duration == 0 ? 0 : size * 8 / duration) + " kbps");
        }
        ArrayList<HashMap<String, String>> albums = load(Audio.Albums.EXTERNAL_CONTENT_URI,
                Audio.Albums.ALBUM, "albumName", Audio.Albums.ARTIST, "artist",
                Audio.Albums.ALBUM_ART, "albumArt");
        for (HashMap<String, String> row : albums) {
            // load always puts the key, with null when an album has no art; putIfAbsent also
            // replaces a null mapping, so such albums get "unknown".
            row.putIfAbsent("albumArt", "unknown");
        }
        ArrayList<HashMap<String, String>> artists = load(Audio.Artists.EXTERNAL_CONTENT_URI,
                Audio.Artists.ARTIST, "artistName", Audio.Artists.NUMBER_OF_TRACKS, "tracks",
                Audio.Artists.NUMBER_OF_ALBUMS, "albums");
        ArrayList<HashMap<String, String>> genres = load(Audio.Genres.EXTERNAL_CONTENT_URI,
                Audio.Genres.NAME, "genreName");

        adapterMusic = new AdapterMusic(this, icons(music.size(), R.drawable.track), music,
                icons(music.size(), R.drawable.settings));
        showOnClick(R.id.buttonMusic, adapterMusic);
        showOnClick(R.id.buttonAlbums, new AdapterAlbums(this, icons(albums.size(), R.drawable.album), albums, null));
        showOnClick(R.id.buttonArtists, new AdapterArtists(this, icons(artists.size(), R.drawable.artist), artists, null));
        showOnClick(R.id.buttonGenres, new AdapterGenres(this, icons(genres.size(), R.drawable.genre), genres, null));
        listView.setAdapter(adapterMusic);
    }

    /** Reads one MediaStore table; columns holds pairs of a MediaStore column and its row key. */
    ArrayList<HashMap<String, String>> load(Uri uri, String... columns) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        String[] projection = new String[columns.length / 2];
        for (int c = 0; c < projection.length; c++) {
            projection[c] = columns[2 * c];
        }
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            // A null cursor from the resolver yields an empty list instead of an exception.
            return rows;
        }
        while (cursor.moveToNext()) {
            HashMap<String, String> row = new HashMap<>();
            for (int c = 0; c < projection.length; c++) {
                // Cursor columns follow the projection's order, so column c pairs with the key at
                // 2c+1; null values are stored as null.
                row.put(columns[2 * c + 1], cursor.getString(c));
            }
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    static int[] icons(int count, int icon) {
        int[] icons = new int[count];
        Arrays.fill(icons, icon);
        return icons;
    }

    void showOnClick(int button, BaseAdapter adapter) {
        findViewById(button).setOnClickListener(view -> listView.setAdapter(adapter));
    }

    /** The options of one music row: play the track, or delete its file and row. */
    public void ShowOptionsItem(int position, String filePath) {
        // position must be this track's index in music, because the row is removed by index; the
        // row goes only when File.delete returns true, so a file that cannot be deleted stays
        // listed.
        new AlertDialog.Builder(this)
                .setTitle(new File(filePath).getName())
                .setItems(new String[]{getString(R.string.play), getString(R.string.delete)}, (dialog, which) -> {
                    if (which == 0) {
                        play(filePath);
                    } else if (new File(filePath).delete()) {
                        music.remove(position);
                        adapterMusic.notifyDataSetChanged();
                    }
                })
                .show();
    }

    /**
     * prepare is synchronous; on IOException the unprepared player stays in the field until the
     * next call releases it.
     */
    void play(String filePath) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.w("MainActivity", "cannot play " + filePath, e);
        }
    }
}
