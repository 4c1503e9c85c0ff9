/*
 * Reads a whole asset into memory and decodes it as UTF-8, through one shared instance.
 */
package com.dalvitor.app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the text of a bundled asset.
 */
public class JsonGetUtil {
    private static final JsonGetUtil INSTANCE = new JsonGetUtil();

    public static JsonGetUtil get() {
        return INSTANCE;
    }

    public String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream on both return and exception.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset or a read error surfaces as an unchecked RuntimeException wrapping
            // the IOException.
            throw new RuntimeException(e);
        }
    }
}
