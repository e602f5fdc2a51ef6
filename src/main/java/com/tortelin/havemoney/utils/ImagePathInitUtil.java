/*
 * Writes the application icon once as a PNG in the app's files dir and returns its absolute path,
 * or null when writing fails.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image that goes with a share: the app icon written once to the app's files dir.
 */
public class ImagePathInitUtil {

    public static String initImagePath(Context context) {
        File file = new File(context.getFilesDir(), "share_image.png");
        // Once the file exists it is returned as is, even if the icon later changes.
        if (!file.exists()) {
            Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
            // Drawables without an intrinsic size report -1, and createBitmap needs sizes above 0,
            // so fall back to 1.
            int w = Math.max(icon.getIntrinsicWidth(), 1), h = Math.max(icon.getIntrinsicHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, w, h);
            icon.draw(new Canvas(bitmap));
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                // Removes a partly written file, so the next call tries again instead of returning
                // it.
                file.delete();
                return null;
            }
        }
        return file.getAbsolutePath();
    }
}
