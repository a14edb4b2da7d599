package com.zenranor.cjtask.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a remote or local image into a view with Glide.
 */
public class ImageUtils {

    public static void load(Context context, ImageView imageView, String url) {
        // Glide ties the request to the context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
