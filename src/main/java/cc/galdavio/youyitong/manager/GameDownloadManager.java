/*
 * isDownloaded and startDownload map a URL to the same file through getFile: the last URL segment
 * inside the app's external Downloads folder. When the URL has no last segment or external storage
 * is missing, getFile returns null, so isDownloaded answers false and startDownload does nothing.
 * startDownload queues the file with the system DownloadManager and then reports the download
 * count in the background, ignoring the answer.
 */
package cc.galdavio.youyitong.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import cc.galdavio.youyitong.api.result.AddGameDownloadCountResult;
import cc.galdavio.youyitong.api.task.AddGameDownloadCountAsyncTask;

import java.io.File;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Downloads a game's apk with the system download manager into the app's download folder, named
 * after the last part of its URL, and counts the download on the server.
 */
public class GameDownloadManager {

    private final Context ctx;

    private GameDownloadManager(Context ctx) {
        // The application context is kept, so an instance never holds an activity.
        this.ctx = ctx.getApplicationContext();
    }

    public static GameDownloadManager newInstance(Context ctx) {
        return new GameDownloadManager(ctx);
    }

    /**
     * Whether the apk of this URL is in the download folder already.
     */
    public boolean isDownloaded(String url) {
        File file = getFile(url);
        return file != null && file.exists();
    }

    public void startDownload(String gameId, String url) {
        File file = getFile(url);
        if (file == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The destination is the same file isDownloaded checks, so a finished download is found
        // again by its URL.
        request.setDestinationUri(Uri.fromFile(file));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The apk MIME type lets the system treat the finished file as an installable package.
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // The count is reported right after queueing, not when the download completes, and both
        // listener methods are empty, so a failed report goes unnoticed.
        new AddGameDownloadCountAsyncTask(ctx, new AsyncTaskResultListener<AddGameDownloadCountResult>() {
            @Override
            public void onAsyncTaskSuccess(AddGameDownloadCountResult result) {
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
            }
        }, gameId).execute();
    }

    private File getFile(String url) {
        File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A URL ending in /games/abc.apk gives abc.apk, so two URLs with the same last segment
        // share one file.
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        // getExternalFilesDir returns null when external storage is not available.
        if (name == null || dir == null) {
            return null;
        }
        return new File(dir, name);
    }
}
