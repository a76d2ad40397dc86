package cn.lanletor.toolsproject.utils.image;

import android.content.Context;
import android.widget.ImageView;

import cn.lanletor.toolsproject.R;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Image loading through Glide on the application context, so no lifecycle fragment is attached
 * to the calling screen.
 */
public class GlideUtils {

    /**
     * Loads an image URL.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Requests follow the application's lifecycle, so they are not cancelled when the calling
        // screen stops.
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }

    /**
     * Loads an image file from a local path.
     */
    public static void loadlocalImage(Context context, String path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(new File(path)).into(imageView);
    }

    /**
     * Loads an image URL, showing a placeholder when it fails.
     */
    public static void loadImageWithError(Context context, String url, ImageView imageView) {
        // ic_goods_default replaces the image only when loading fails; nothing is shown while the
        // load is in progress.
        Glide.with(context.getApplicationContext()).load(url)
                .error(R.drawable.ic_goods_default)
                .into(imageView);
    }
}
