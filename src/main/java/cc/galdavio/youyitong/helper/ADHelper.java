/*
 * Opens the destination of a tapped banner and reports the tap to the server. goAdDetail first
 * sends the click report through clickAd, which runs in the background and only logs on success.
 * It then chooses how to open the banner's URL from its type: the in-app web page, an external
 * ACTION_VIEW intent, or, for type 3, a choice by URL scheme between the web page and the app
 * router.
 */
package cc.galdavio.youyitong.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.PublicApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.BannerEntity;

import com.dorsaro.fastlibs.log.L;
import com.rallaria.router.Router;
import com.rallaria.router.RouterHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ADHelper {
    public static void goAdDetail(Context ctx, final BannerEntity bannerEntity) {
        // Banners with no URL are ignored entirely, so no click is reported for them.
        if (bannerEntity != null && !TextUtils.isEmpty(bannerEntity.getUrl())) {
            // The click is reported before the type check, so it is counted even when the type
            // matches none of the branches below.
            clickAd(bannerEntity.getId());
            if (bannerEntity.getType() == 1) {
                RouterHelper.getWebDetailActivityHelper().withTitle(bannerEntity.getTitle()).withUrl(bannerEntity.getUrl()).start(ctx);
            } else if (bannerEntity.getType() == 2) {
                try {
                    Uri uri = Uri.parse(bannerEntity.getUrl());
                    Intent it = new Intent();
                    // NEW_TASK lets this intent start from a context that is not an Activity.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(uri);
                    ctx.startActivity(it);
                } catch(Exception e) {

                }
            } else if (bannerEntity.getType() == 3) {
                if (bannerEntity.getUrl().startsWith("http://") || bannerEntity.getUrl().startsWith("https://")) {
                    RouterHelper.getWebDetailActivityHelper().withTitle(bannerEntity.getTitle()).withUrl(bannerEntity.getUrl()).start(ctx);
                } else if (bannerEntity.getUrl().startsWith("youyibao://")) {
                    Router.startActivity(ctx, bannerEntity.getUrl());
                }
            }
        }
    }

    private static void clickAd(int id) {
        // The request runs on the io scheduler and delivers on the main thread, passing through
        // HttpResultFunc before onNext logs it.
        RetrofitWrapper.getInstance().create(
                PublicApiInterface.class)
                .adClick(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new SimpleDataSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult t) {
                        L.d("ADClicked");
                    }
                });
    }

}
