package cn.lanletor.toolsproject.utils.image;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: shows a local image file with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The application context keeps this request out of the picker Activity's lifecycle; path
        // must be a local file path.
        Glide.with(activity.getApplicationContext()).load(new File(path)).into(imageView);
    }
}
