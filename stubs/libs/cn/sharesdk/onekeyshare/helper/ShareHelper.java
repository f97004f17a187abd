// Stand-in written for this project for the ShareSDK one-key share helper (cn.sharesdk.onekeyshare.helper).
// There is no sharing service here and nothing goes over the network: no share happens, and a caller that
// gave a listener is told (on the main thread) that sharing is unavailable, through onError.
package cn.sharesdk.onekeyshare.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ShareHelper {
    private static final String UNAVAILABLE = "分享服务不可用";

    public enum SharePlatform {
        WECHAT, WECHAT_MOMENT, QQ, SINA_WEIBO
    }

    public interface ShareListener {
        void onSuccess(SharePlatform platform);

        void onError(SharePlatform platform, String error);

        void onCancel(SharePlatform platform);
    }

    private ShareHelper() {
    }

    /** Shares a link with title, text and image to the platform (null: the user would choose one). */
    public static void share(Context context, String title, String text, String imageUrl, String url,
                             final SharePlatform platform, final ShareListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, UNAVAILABLE);
            }
        });
    }

    /** Shares a link with title, text and image; the user would choose the platform. No one is told the outcome. */
    public static void share(Context context, String title, String text, String imageUrl, String url, String site) {
    }
}
