/*
 * Wraps Glide for the app's image views. The loadNet variants turn a LoadOption into request
 * options (placeholder, error image, circle or rounded-corner transform, optional cross-fade).
 * loadRes and loadAsset load local images without options, and downLoadImage fetches a url to a
 * file and reports through an ImageListener. Glide.with binds each request to the view or context,
 * so it is dropped when that lifecycle ends.
 */
package com.lanlelin.music.module.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads images into views through Glide. Loads are asynchronous and follow the lifecycle of the
 * view's activity or fragment.
 */
public class ImageProcessor {

    public void loadNet(String url, ImageView view) {
        // A fresh LoadOption means no placeholder, no error image, no transform and no cross-fade.
        loadNet(url, view, new LoadOption());
    }

    /**
     * A null or failing url leaves the error image of the option (none by default).
     */
    public void loadNet(String url, ImageView view, LoadOption option) {
        // The options take the view's context because dp sizes are converted with its display
        // density.
        RequestBuilder<Drawable> builder = Glide.with(view).load(url).apply(toRequestOptions(view.getContext(), option));
        if (option.isShowTransition()) {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        }
        builder.into(view);
    }

    public void loadRes(int drawableRes, ImageView view) {
        Glide.with(view).load(drawableRes).into(view);
    }

    /**
     * assetPath is relative to src/main/assets, e.g. "player/player_1.png".
     */
    public void loadAsset(String assetPath, ImageView view) {
        // The prefix turns the relative asset path into a Uri that Glide opens from the APK's
        // assets.
        Glide.with(view).load(Uri.parse("file:///android_asset/" + assetPath)).into(view);
    }

    /**
     * Downloads url through Glide's cache and copies the bytes to dest. The listener is called on
     * the main thread.
     */
    public void downLoadImage(Context context, String url, File dest, ImageListener<File> listener) {
        Glide.with(context).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                try {
                    // The copy finishes before onSuccess, so the listener gets a complete file; a
                    // failed copy reaches onFail with its IOException instead.
                    copy(resource, dest);
                    listener.onSuccess(dest);
                } catch (IOException e) {
                    listener.onFail(e);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onFail(new IOException("image download failed: " + url));
            }

            // Nothing from the resource is held after the copy, so there is nothing to clear.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    private static void copy(File src, File dest) throws IOException {
        // Missing parent directories are created first; an existing dest is overwritten by
        // FileOutputStream.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams even when a read or write throws, and the
        // exception then propagates to the caller.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * Circle (with an optional border) wins over a corner radius. Border width and radius are dp.
     */
    private static RequestOptions toRequestOptions(Context context, LoadOption option) {
        RequestOptions options = new RequestOptions()
                .placeholder(option.getLoadingResId())
                .error(option.getErrorResId());
        // Example: with density 2.75, a radius of 8 dp gives (int) (8 * 2.75 + 0.5) = 22 px;
        // adding 0.5 before the cast rounds to the nearest pixel.
        float density = context.getResources().getDisplayMetrics().density;
        if (option.isCircle()) {
            options = options.transform(new CircleBorderTransformation((int) (option.getBorderWidth() * density + 0.5f), option.getBorderColor()));
        } else if (option.getRoundRadius() > 0) {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // bitmap that fills the view.
            options = options.transform(new CenterCrop(), new RoundedCorners((int) (option.getRoundRadius() * density + 0.5f)));
        }
        return options;
    }
}
