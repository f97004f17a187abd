/*
 * Loads thumbnails into ImageViews through GlideManager after rewriting the URL to name a version
 * sized to the view. All load methods follow one path: skip a null view, build the URL from the
 * view's current width and height, then use the placeholder overload only when a positive resource
 * id is given.
 */
package cc.galdavio.baseyyb.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dorsaro.fastlibs.manager.GlideManager;

/**
 * ImageHelper help to load image
 */
public class ImageHelper {

    /**
     * 加载缩略图
     */
    public static void loadThumb(String url, ImageView imageView, int placeHolder) {
        if (imageView == null) {
            return;
        }

        // Width and height are read as they are now, so before layout they are 0 and the URL gets
        // a _0x0 suffix.
        String imageUrl = getThumbUrl(url, imageView.getWidth(), imageView.getHeight());
        if (placeHolder > 0) {
            GlideManager.loadImg(imageUrl, imageView, placeHolder);
        } else {
            GlideManager.loadImg(imageUrl, imageView);
        }
    }

    /**
     * 加载缩略图
     */
    public static void loadThumb(String url, ImageView imageView) {
        // A placeholder of 0 means no placeholder is used.
        loadThumb(url, imageView, 0);
    }

    public static void loadRoundThumb(String url, ImageView imageView, int placeHolder) {
        if (imageView == null) {
            return;
        }

        String imageUrl = getThumbUrl(url, imageView.getWidth(), imageView.getHeight());
        if (placeHolder > 0) {
            GlideManager.loadRoundImg(imageUrl, imageView, placeHolder);
        } else {
            GlideManager.loadRoundImg(imageUrl, imageView);
        }
    }

    /**
     * 加载缩略图
     */
    public static void loadRoundThumb(String url, ImageView imageView) {
        loadRoundThumb(url, imageView, 0);
    }

    /**
     * 生成相应宽高的url
     */
    public static String getThumbUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL gives an empty string instead of a sized name.
            return "";
        }

        // The extension is everything from the last dot. For example, "a/b.jpg" at 100 by 80
        // becomes "a/b.jpg_100x80.jpg", which keeps the full name and appends the size and the
        // extension again.
        String type = url.substring(url.lastIndexOf("."));
        return String.format("%s_%sx%s%s", url, width, height, type);
    }
}
