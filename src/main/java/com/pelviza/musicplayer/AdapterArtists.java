/*
 * Supplies one row per artist map to a list widget by inflating a new artists row for each
 * position. The row shows the artist name as its title and a track and album count line as its
 * subtitle, and takes its icon from the icon array at the same position. The subtitle language
 * follows the static MainActivity.lang value.
 */
package com.pelviza.musicplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ViewHolder")
public class AdapterArtists extends BaseAdapter {

    ImageView ivIcon, ivSettings;
    TextView tvTitle, tvArtist, tvTime, tvBitrate;
    ArrayList<HashMap<String, String>> files = new ArrayList<>();
    Context context;
    /**
     * Icon ids indexed in step with files, one per row position.
     */
    final int[] icon;
    final int[] set;
    HashMap<String, String> fileInfo;

    public AdapterArtists(Context context, int[] icon, ArrayList<HashMap<String, String>> files, int[] set) {
        this.context = context;
        this.icon = icon;
        this.files = files;
        this.set = set;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the artist map.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @NonNull
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.artists, viewGroup, false);

        ivIcon = view.findViewById(R.id.itemIcon);
        tvTitle = view.findViewById(R.id.songTitle);
        tvArtist = view.findViewById(R.id.songArtist);
        tvTime = view.findViewById(R.id.songTime);
        tvBitrate = view.findViewById(R.id.songBitrate);
        ivSettings = view.findViewById(R.id.itemSettings);

        fileInfo = files.get(i);

        tvTitle.setText(fileInfo.get("artistName"));

        // Only "en" and "ru" set the subtitle; with any other code it keeps the layout's own text.
        // For example, tracks "12" and albums "3" under "en" give "tracks: 12 albums: 3".
        if (MainActivity.lang.equals("en")) {
            tvArtist.setText("tracks: " + fileInfo.get("tracks") + " albums: " + fileInfo.get("albums"));
        }
        if (MainActivity.lang.equals("ru")) {
            tvArtist.setText("треки: " + fileInfo.get("tracks") + " альбомы: " + fileInfo.get("albums"));
        }

        // The icon comes from the array slot at this row's position.
        ivIcon.setImageResource(icon[i]);

        return view;
    }
}
