/*
 * Supplies one row per album map to a list widget. getCount reports the size of the files list,
 * and getView inflates a new albums row for position i. It fills the title and artist from that
 * row's map and picks the icon either from the icon array at the same position or from the image
 * path stored under "albumArt". The widget fields are shared, so after each call they point at the
 * last row built.
 */
package com.pelviza.musicplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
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
public class AdapterAlbums extends BaseAdapter {

    /**
     * Held as fields rather than locals, so every getView call overwrites them with the widgets of
     * the row being built.
     */
    ImageView ivIcon, ivSettings;
    TextView tvTitle, tvArtist, tvTime, tvBitrate;
    /**
     * Each map holds one album's string values by key, and position i here lines up with icon[i].
     */
    ArrayList<HashMap<String, String>> files = new ArrayList<>();
    Context context;
    /**
     * Icon resource ids indexed like files, so it needs an entry for every position that getView
     * is asked for.
     */
    final int[] icon;
    final int[] set;
    HashMap<String, String> fileInfo;

    public AdapterAlbums(Context context, int[] icon, ArrayList<HashMap<String, String>> files, int[] set) {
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
        // Returns the position itself, not the map stored at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @NonNull
    public View getView(final int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
         // The incoming view is ignored and every row is inflated anew from the albums layout.
         view = LayoutInflater.from(context).inflate(R.layout.albums, viewGroup, false);

         ivIcon = view.findViewById(R.id.itemIcon);
         tvTitle = view.findViewById(R.id.songTitle);
         tvArtist = view.findViewById(R.id.songArtist);
         tvTime = view.findViewById(R.id.songTime);
         tvBitrate = view.findViewById(R.id.songBitrate);
         ivSettings = view.findViewById(R.id.itemSettings);

        fileInfo = files.get(i);

        tvTitle.setText(fileInfo.get("albumName"));

        tvArtist.setText(fileInfo.get("artist"));

        // The exact string "unknown" selects the bundled icon for this position. Any other value
        // is used as a file path: it is set as a URI, then replaced by a 128 by 128 thumbnail cut
        // from the decoded bitmap.
        if (fileInfo.get("albumArt").equals("unknown")) {
            ivIcon.setImageResource(icon[i]);
        } else {
            ivIcon.setImageURI(Uri.parse(fileInfo.get("albumArt")));
            Bitmap bm = BitmapFactory.decodeFile(fileInfo.get("albumArt"));
            bm = ThumbnailUtils.extractThumbnail(bm, 128, 128);
            ivIcon.setImageBitmap(bm);
        }

        return view;
    }



}
