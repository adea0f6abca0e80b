/*
 * Loads an asset file as one string, ready for JSON parsing.
 */
package com.lorbenex.shop.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * Reads a file from assets/ as text, e.g. "demo_data.json".
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined directly. JSON does not
                // need them.
                stringBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // On a read error, the text read so far is returned, or an empty string if the file
            // could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
