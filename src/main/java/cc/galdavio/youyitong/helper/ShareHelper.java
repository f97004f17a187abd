package cc.galdavio.youyitong.helper;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares a link (title, text, image) through ShareSDK's one-key share, to the named platform or,
 * without one, to the platform the user picks. The listener hears the outcome on the main thread.
 */
public class ShareHelper {

    /**
     * @param imageUrl  the image to share, by URL (may be null)
     * @param imagePath the image to share, as a local file (may be null; used when no URL is given)
     * @param silent    share without showing the editing page
     * @param platform  a ShareSDK platform name (e.g. SinaWeibo.NAME), or null to let the user pick
     */
    public static void doShare(Context context, String imageUrl, String imagePath, String title, String text,
                               String url, boolean silent, String platform, final ShareListener listener) {
        cn.sharesdk.onekeyshare.helper.ShareHelper.share(context, title, text,
                imageUrl != null ? imageUrl : imagePath, url, toSharePlatform(platform),
                listener == null ? null : new cn.sharesdk.onekeyshare.helper.ShareHelper.ShareListener() {
                    @Override
                    public void onSuccess(cn.sharesdk.onekeyshare.helper.ShareHelper.SharePlatform sharePlatform) {
                        listener.shareSuccess();
                    }

                    @Override
                    public void onError(cn.sharesdk.onekeyshare.helper.ShareHelper.SharePlatform sharePlatform, String error) {
                        listener.shareError(error);
                    }

                    @Override
                    public void onCancel(cn.sharesdk.onekeyshare.helper.ShareHelper.SharePlatform sharePlatform) {
                        listener.cancelShare();
                    }
                });
    }

    /** Shares like doShare, without hearing the outcome (so no points are given for it). */
    public static void doShareNoIntegral(Context context, String imageUrl, String imagePath, String title, String text,
                                         String url, boolean silent, String platform) {
        doShare(context, imageUrl, imagePath, title, text, url, silent, platform, null);
    }

    private static cn.sharesdk.onekeyshare.helper.ShareHelper.SharePlatform toSharePlatform(String platform) {
        if (SinaWeibo.NAME.equals(platform)) {
            return cn.sharesdk.onekeyshare.helper.ShareHelper.SharePlatform.SINA_WEIBO;
        }
        if (Wechat.NAME.equals(platform)) {
            return cn.sharesdk.onekeyshare.helper.ShareHelper.SharePlatform.WECHAT;
        }
        return null;
    }

    public interface ShareListener {
        void shareSuccess();

        void shareError(String msg);

        void cancelShare();
    }
}
