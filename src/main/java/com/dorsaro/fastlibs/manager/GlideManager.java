/*
 * Static helpers that start a Glide request bound to the target ImageView's context. Some take a
 * placeholder, used both while loading and on error, and some crop to a circle. CircleTransform
 * cuts the largest centred square from the bitmap and paints it as a disc.
 */
package com.dorsaro.fastlibs.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * 图片加载（Glide）
 */
public class GlideManager {

    /**
     * 加载网络图片
     */
    public static void loadImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 加载网络图片，加载中和加载失败时显示placeHolder
     */
    public static void loadImg(String url, ImageView imageView, int placeHolder) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeHolder).error(placeHolder).into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadRoundImg(String url, ImageView imageView) {
        Context context = imageView.getContext();
        Glide.with(context).load(url).bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 加载圆形图片，加载中和加载失败时显示placeHolder
     */
    public static void loadRoundImg(String url, ImageView imageView, int placeHolder) {
        Context context = imageView.getContext();
        Glide.with(context).load(url).placeholder(placeHolder).error(placeHolder).bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 加载本地图片文件为圆形图片
     */
    public static void loadRoundImg(File file, ImageView imageView) {
        Context context = imageView.getContext();
        Glide.with(context).load(file).bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 从图片中间裁出最大的圆
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The square's side is the shorter edge; e.g. a 300x200 bitmap gives size 200, x 50, y
            // 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            // Reuses a pooled bitmap of this size when Glide has one, otherwise allocates a new
            // one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The translation below shifts the source so the square's top-left corner lands at the
            // canvas origin.
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Square sources need no shift, so the matrix is skipped.
            if (x != 0 || y != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            // Radius is half the side, centred in the square canvas, so the corners outside the
            // disc are not painted.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Cache key for the transformed result; every CircleTransform returns the same key,
            // whatever context it was built with.
            return "com.dorsaro.fastlibs.manager.GlideManager.CircleTransform";
        }
    }
}
