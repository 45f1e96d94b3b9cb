package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from the app's assets into a String.
 */
public class JsonFileReader {

    /**
     * Returns the file's content as UTF-8 text, or what was read before an error (empty if the
     * asset is missing).
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the stream whether or not reading fails.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips "\r\n" and "\n", so every line, the last included, comes back
                // ending in one '\n'.
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
