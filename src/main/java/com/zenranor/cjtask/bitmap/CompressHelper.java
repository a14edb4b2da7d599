/*
 * Shrinks a picture to at most 720 by 960 pixels, either way round, and saves it as a JPEG in the
 * app's cache folder. It reads the picture's size without decoding its pixels, then decodes with a
 * power-of-two sample size. The decoded bitmap is scaled to the exact target size and written
 * under a unique name. On failure it returns the source file unchanged.
 */
package com.zenranor.cjtask.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload: at most 720 x 960 pixels (either way round), saved as JPEG
 * quality 80 in the app's cache folder.
 */
public class CompressHelper {
    private static final int MAX_SHORT = 720;
    private static final int MAX_LONG = 960;
    private static final int QUALITY = 80;
    /**
     * volatile lets the double-checked locking in getDefault read a fully built instance.
     */
    private static volatile CompressHelper instance;

    private final File destDir;

    private CompressHelper(Context context) {
        // Only the cache folder is kept, so the context of the first call decides where files go.
        destDir = new File(context.getCacheDir(), "compress");
    }

    public static CompressHelper getDefault(Context context) {
        if (instance == null) {
            synchronized (CompressHelper.class) {
                if (instance == null) {
                    instance = new CompressHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns the compressed copy, or the source itself when it cannot be decoded or written.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(file, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // An unreadable file or one that is not an image has no positive size, and the source is
        // returned.
        if (width <= 0 || height <= 0) {
            return file;
        }
        // 先按 2 的幂采样，再缩放到限定尺寸内
        float scale = Math.min(1f, Math.min((float) MAX_SHORT / Math.min(width, height), (float) MAX_LONG / Math.max(width, height)));
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles while halving still stays at or above the target: for 3000x4000
        // at 0.24 it stops at 4, since sample 8 would give a width of 375, under 720.
        while (width / (options.inSampleSize * 2) >= width * scale && height / (options.inSampleSize * 2) >= height * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(file, options);
        if (bitmap == null) {
            return file;
        }
        // At least 1 pixel each way, so a very small scale never gives a zero size.
        int dstWidth = Math.max(1, Math.round(width * scale));
        int dstHeight = Math.max(1, Math.round(height * scale));
        if (bitmap.getWidth() != dstWidth || bitmap.getHeight() != dstHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
            // createScaledBitmap may return the same bitmap, which must not be recycled here.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        destDir.mkdirs();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // photo.png becomes photo_<millis>.jpg; a name without a dot, or starting with one, is
        // kept whole.
        File out = new File(destDir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } catch (IOException e) {
            return file;
        } finally {
            // Recycled after the write and also on failure, since it is no longer needed either
            // way.
            bitmap.recycle();
        }
        return out;
    }

    /**
     * Returns null when the file cannot be opened or read.
     */
    private static Bitmap decode(File file, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
