package cc.galdavio.youyitong.util;

import android.content.Context;

import cc.galdavio.youyitong.AppContext;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/**
 * The image cache of the app (Glide's memory and disk cache): its size on disk, and clearing it.
 */
public class ImageCatchUtil {

    private static ImageCatchUtil instance;

    public static ImageCatchUtil getInstance() {
        if (instance == null) {
            instance = new ImageCatchUtil();
        }
        return instance;
    }

    private ImageCatchUtil() {
    }

    private Context context() {
        return AppContext.getInstance();
    }

    private File cacheDir() {
        return new File(context().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /** The size of the disk cache, e.g. "0B", "12.5KB", "3.20MB". */
    public String getCacheSize() {
        return format(sizeOf(cacheDir()));
    }

    /**
     * Clears the memory cache and the disk cache; returns when both are empty. Call it on the main
     * thread (the disk part runs on a worker, as Glide asks).
     */
    public void clearImageAllCache() {
        Glide.get(context()).clearMemory();
        Thread disk = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context()).clearDiskCache();
                // files Glide's cache does not know of (e.g. left by an older cache) go too
                deleteContents(cacheDir());
            }
        });
        disk.start();
        try {
            disk.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

        private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
