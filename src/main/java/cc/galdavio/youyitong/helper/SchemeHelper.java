package cc.galdavio.youyitong.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cc.galdavio.youyitong.data.UserCenter;

import com.dorsaro.fastlibs.log.L;
import com.rallaria.router.Router;
import com.rallaria.router.RouterHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SchemeHelper {
    /**
     * Empty input and unknown schemes are ignored without any message.
     */
    public static void openScheme(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            RouterHelper.getWebDetailActivityHelper().withUrl(url).start(context);
        } else if (url.startsWith("youyibao://")) {
            Router.startActivity(context, url);
        }
    }

    /**
     * 处理webview中的schema
     */
    public static void openWebScheme(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (UserCenter.getInstance().isLogin()) {
                // URLs that contain livegame anywhere, not only in the path, open in the base web
                // activity instead of the detail page.
                if (url.contains("livegame")) {
                    RouterHelper.getBaseWebActivityHelper().withWeburl(url).start(context);
                } else {
                    RouterHelper.getWebDetailActivityHelper().withUrl(url).start(context);
                }
            } else {
                // Logged-out users are sent to the login route, and the requested URL is not
                // passed along.
                Router.startActivity(context, "youyibao://login");
            }
        } else if (url.startsWith("yyblive://")) {
            Router.startActivity(context, url);
        } else if (url.startsWith("youyibao://")){
            Router.startActivity(context, url);
        }
    }
    /**
     * 处理扫描二维码结果
     */
    public static void scanQRCode(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //扫描结果为http://或https://时，网络请求获去正确的scheme
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Web URLs are not opened directly; the server's reply names the real target.
            getScheme(context, url);
            //扫描结果为youyibao://
        } else if (url.startsWith("youyibao://")) {
            Router.startActivity(context, url);
            //扫描结果为webmall_youyibao://
        } else if(url.startsWith("webmall_youyibao://")){
            // The whole scanned string, prefix included, is passed as the key.
            RouterHelper.getWebMallActivityHelper().withWebPubkey(url).start(context);
            //不符合此规范的二维码，给与提示
        } else {
            // Any other non-empty result, such as plain text, only shows a toast.
            Toast.makeText(context,"二维码不规范,请检查二维码！",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通过网络请求，获取正确的Scheme
     */
    private static void getScheme(final Context ctx, String url) {
        // This HUD is dismissed when a response arrives and replaced with a message when the
        // request fails.
        DialogHelper.showHud(ctx);
        // A new client is built for each scan, and the request identifies the caller with the
        // clientType and appType headers.
        final OkHttpClient okHttpClient=new OkHttpClient();
        final Request request=new Request.Builder()
                .addHeader("clientType", "Android")
                .addHeader("appType", "YouYiBao")
                .url(url)
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e(e.getMessage());
                DialogHelper.showHudMessage(ctx, "请求网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HUD is dismissed before the body is read, so a parse failure afterwards
                // shows the data error message on its own.
                DialogHelper.dismissHud();
                try {
                    // The whole response body is read as a string and treated as the target; a
                    // body with neither prefix opens nothing.
                    String tempUrl=response.body().string();
                    if ( tempUrl.startsWith("youyibao://")) {
                        Router.startActivity(ctx, tempUrl);
                    } else if (tempUrl.startsWith("http://") || tempUrl.startsWith("https://")) {
                        //进入网页
                        Uri uri = Uri.parse(tempUrl);
                        // Unlike the other web paths in this class, this opens the URL outside the
                        // app through ACTION_VIEW.
                        Intent it = new Intent(Intent.ACTION_VIEW,uri);
                        ctx.startActivity(it);
                    }
                } catch (Exception e) {
                    // Failures while reading the body or opening the target are reported to Bugly
                    // and shown as a HUD message.
                    BugHelper.bugReport(e);
                    DialogHelper.showHudMessage(ctx, "数据异常");
                }
            }
        });
    }
}
