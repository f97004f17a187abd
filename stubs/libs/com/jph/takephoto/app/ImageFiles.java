// Replacement written for this project for the TakePhoto library (com.jph.takephoto):
// the file work behind TakePhotoImpl: copying a picked picture into a local file, centre-cropping it to an
// aspect ratio (after scaling it to at most 1024 pixels a side) and shrinking it to size limits, each turned
// upright as its EXIF orientation says.
package com.jph.takephoto.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ImageFiles {
    /** A picture to crop is first scaled down to fit within this many pixels on each side. */
    private static final int MAX_CROP_SIDE = 1024;
    private static final int CROP_QUALITY = 90;

    private ImageFiles() {
    }

    /** The app's own folder for picture files (internal cache), created when missing. */
    static File workDir(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /** A file Uri's own file, or a copy (in the work folder) of what a content Uri holds. */
    static File toLocalFile(Context context, Uri uri, String namePrefix) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        File copy = new File(workDir(context), namePrefix + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return copy;
    }

    /**
     * Writes the largest centred part of source with the aspect ratio aspectX:aspectY (the whole picture when
     * either is 0 or less) as a JPEG to destination (a file or content Uri).
     */
    static void crop(Context context, File source, int aspectX, int aspectY, Uri destination) throws IOException {
        Bitmap upright = decodeUpright(source, MAX_CROP_SIDE, MAX_CROP_SIDE);
        int width = upright.getWidth();
        int height = upright.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = Math.max(1, (int) ((long) height * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, (int) ((long) width * aspectY / aspectX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(upright, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        OutputStream out;
        if ("file".equals(destination.getScheme()) && destination.getPath() != null) {
            File file = new File(destination.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            out = new FileOutputStream(file);
        } else {
            out = context.getContentResolver().openOutputStream(destination);
            if (out == null) {
                throw new IOException("cannot write " + destination);
            }
        }
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, CROP_QUALITY, out);
        } finally {
            out.close();
        }
    }

    /**
     * Writes a copy of source to destination that fits within maxWidth x maxHeight pixels and, by lowering the
     * JPEG quality as far as needed, within maxSizeKb kilobytes (a limit of 0 or less is no limit).
     */
    static void compress(File source, int maxWidth, int maxHeight, int maxSizeKb, File destination) throws IOException {
        int limitWidth = maxWidth > 0 ? maxWidth : Integer.MAX_VALUE;
        int limitHeight = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE;
        Bitmap bitmap = decodeUpright(source, limitWidth, limitHeight);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = CROP_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSizeKb > 0 && bytes.size() > maxSizeKb * 1024L && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        FileOutputStream out = new FileOutputStream(destination);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
    }

    /**
     * Decodes source, turned as its EXIF orientation says and scaled down (never up) to fit within
     * maxWidth x maxHeight pixels.
     */
    private static Bitmap decodeUpright(File source, int maxWidth, int maxHeight) throws IOException {
        int rotation = rotationOf(source);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        int width = rotation % 180 == 0 ? bounds.outWidth : bounds.outHeight;
        int height = rotation % 180 == 0 ? bounds.outHeight : bounds.outWidth;
        float fit = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        // Decode at the largest power-of-two reduction that still leaves at least the final size.
        int sample = 1;
        while (sample * 2 * fit <= 1f) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        float scale = Math.min(1f, Math.min((float) maxWidth / (rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight()),
                (float) maxHeight / (rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth())));
        matrix.postScale(scale, scale);
        if (rotation == 0 && scale == 1f) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap decode(File source, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static int rotationOf(File source) {
        try {
            int orientation = new ExifInterface(source.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
