/*
 * Supplies one row per song map to a list widget, showing title, artist, play time and bitrate.
 * The icon and a settings button image come from two arrays indexed by the row position. Tapping
 * the settings button reads the position back from the button's id. It then asks MainActivity to
 * show options for that song's "filePath", so the files list must still hold that position when
 * the tap happens.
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
public class AdapterMusic extends BaseAdapter {

    ImageView ivIcon, ivSettings;
    TextView tvTitle, tvArtist, tvTime, tvBitrate;
    ArrayList<HashMap<String, String>> files = new ArrayList<>();
    Context context;
    /**
     * Per-row icon ids, indexed like files.
     */
    final int[] icon;
    /**
     * Per-row images for the settings button, also indexed like files.
     */
    final int[] set;
    HashMap<String, String> fileInfo;

    public AdapterMusic(Context context, int[] icon, ArrayList<HashMap<String, String>> files, int[] set) {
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
        // Returns the position, not the song map.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @NonNull
    public View getView(final int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
         view = LayoutInflater.from(context).inflate(R.layout.music, viewGroup, false);

         ivIcon = view.findViewById(R.id.itemIcon);
         tvTitle = view.findViewById(R.id.songTitle);
         tvArtist = view.findViewById(R.id.songArtist);
         tvTime = view.findViewById(R.id.songTime);
         tvBitrate = view.findViewById(R.id.songBitrate);
         ivSettings = view.findViewById(R.id.itemSettings);

        fileInfo = files.get(i);

        // Each text view is filled from its own key in the song map; "fileTimeUser" is shown as
        // stored, without formatting here.
        tvTitle.setText(fileInfo.get("fileTitle"));
        tvArtist.setText(fileInfo.get("fileArtist"));
        tvTime.setText(fileInfo.get("fileTimeUser"));
        tvBitrate.setText(fileInfo.get("fileBitrate"));

        ivIcon.setImageResource(icon[i]);

        // the view id carries the row position for the click handler
        ivSettings.setId(i);
        ivSettings.setImageResource(set[i]);
        // The listener does not capture i; it reads the position back from the clicked view's id,
        // which was set above.
        ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts when the adapter was built with a MainActivity context; with any other
                // context the tap does nothing.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).ShowOptionsItem(
                            view.getId(), files.get(view.getId()).get("filePath"));
                }
            }
        });

        return view;
    }



}
