/*
 * Supplies the fixed list of share targets for the share popup. Each entry pairs a drawable icon,
 * a display label and the ShareHelper platform it maps to.
 */
package cc.galdavio.youyitong.module.gamerecord.reposity;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.view.PopupWindowMoreShareAdapter;

import cn.sharesdk.onekeyshare.helper.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareReposity {

    public List<PopupWindowMoreShareAdapter.ShareBean> getShareBeans() {
        // A new list is built on each call in a fixed order: WeChat friends, Moments, Weibo, then
        // QQ.
        List<PopupWindowMoreShareAdapter.ShareBean> shareBeans = new ArrayList<>();
        shareBeans.add(new PopupWindowMoreShareAdapter.ShareBean(R.drawable.ic_share_wechat, "微信好友", ShareHelper.SharePlatform.WECHAT));
        shareBeans.add(new PopupWindowMoreShareAdapter.ShareBean(R.drawable.ic_share_moments, "朋友圈", ShareHelper.SharePlatform.WECHAT_MOMENT));
        shareBeans.add(new PopupWindowMoreShareAdapter.ShareBean(R.drawable.ic_share_weibo, "微博", ShareHelper.SharePlatform.SINA_WEIBO));
        shareBeans.add(new PopupWindowMoreShareAdapter.ShareBean(R.drawable.ic_share_qq, "QQ好友", ShareHelper.SharePlatform.QQ));
        return shareBeans;
    }
}
