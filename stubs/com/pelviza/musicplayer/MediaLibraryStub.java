/*
 * query returns every row stored under the exact uri and ignores selection, its arguments and
 * sortOrder, unlike the device's media provider, which filters and sorts.
 */
package com.pelviza.musicplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the device's media library (MediaStore's provider, authority "media"): keeps the
 * rows inserted for each uri and answers a query with them, cut to the projection's columns.
 */
public class MediaLibraryStub extends ContentProvider {

    final HashMap<Uri, ArrayList<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        tables.computeIfAbsent(uri, key -> new ArrayList<>()).add(values);
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues values : tables.getOrDefault(uri, new ArrayList<>())) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                row[c] = values.get(projection[c]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
