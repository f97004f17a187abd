/*
 * Shows the images of HTML text in a TextView without blocking the main thread. For each image the
 * Html parser asks for, getDrawable hands back an empty UrlDrawable at once and starts an
 * ImageTask with the image's URL. The task downloads and decodes the bitmap in the background; on
 * the main thread it puts the bitmap into that same UrlDrawable, sizes both drawables, then sets
 * the text again so the TextView lays out with the new size. The UrlDrawable is the only state the
 * getter and the task share.
 */
package cc.galdavio.youyitong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Images of an HTML text shown in a TextView: each image starts empty and is fetched in the
 * background; when it arrives it is scaled to the text's width and the text is laid out again.
 */
public class URLImageGetter implements Html.ImageGetter {

    private final Context ctx;
    private final TextView textView;

    public URLImageGetter(Context ctx, TextView textView) {
        this.ctx = ctx;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        // Each call starts its own download, so an image that appears twice in the HTML is fetched
        // twice. The placeholder is returned before the download ends and draws nothing until
        // onPostExecute fills it.
        new ImageTask(drawable).execute(source);
        return drawable;
    }

    private class ImageTask extends AsyncTask<String, Void, Bitmap> {
        private final UrlDrawable drawable;

        ImageTask(UrlDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            HttpURLConnection conn = null;
            InputStream in = null;
            try {
                conn = (HttpURLConnection) new URL(urls[0]).openConnection();
                in = conn.getInputStream();
                // decodeStream gives null for data it cannot decode; onPostExecute treats that
                // null the same as a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap;
            } catch (Exception e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // Before the TextView has been laid out its width is 0, and the bitmap keeps its
            // natural width.
            int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
            // Keeps the aspect ratio: a 400x300 bitmap in an 800-pixel-wide view becomes 800x600.
            // Math.max keeps the divisor at least 1.
            int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
            drawable.inner = new BitmapDrawable(ctx.getResources(), bitmap);
            drawable.inner.setBounds(0, 0, width, height);
            // The outer bounds are what the text layout measures; the inner bounds are what gets
            // drawn, so both must match.
            drawable.setBounds(0, 0, width, height);
            // Setting the same text again makes the TextView measure the image spans anew and pick
            // up the bounds set above.
            textView.setText(textView.getText());
        }
    }

    /**
     * A BitmapDrawable with no bitmap of its own that draws whatever inner holds. Until inner is
     * set it draws nothing and keeps zero bounds.
     */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }
    }
}
