/*
 * Adapter for the share popup's grid. Each ShareBean holds an icon resource, a label and the share
 * platform it targets. convert draws the icon and label into the item_home_function_module layout
 * and then hands the row to onCallBack. SharePopupWindow gives the tapped bean, platform included,
 * to its listener.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import android.content.Context;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.adapter.BaseEmptyViewCallBackAdapter;

import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopupWindowMoreShareAdapter extends BaseEmptyViewCallBackAdapter<PopupWindowMoreShareAdapter.ShareBean> {


    public PopupWindowMoreShareAdapter(Context context, List<ShareBean> datas) {
        super(context, R.layout.item_home_function_module, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareBean bean) {
        holder.setImageResource(R.id.iv_icon, bean.getRes());
        holder.setText(R.id.tv_name, bean.getName());
        // onCallBack runs after the icon and label are set, so an override sees a fully bound row.
        onCallBack(holder, bean);
    }


    /**
     * A plain mutable holder. res is a drawable resource id that convert passes to
     * setImageResource.
     */
    public static class ShareBean {
        int res;
        String name;
        ShareHelper.SharePlatform sharePlatform;

        public ShareBean(int res, String name, ShareHelper.SharePlatform sharePlatform) {
            this.res = res;
            this.name = name;
            this.sharePlatform = sharePlatform;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ShareHelper.SharePlatform getSharePlatform() {
            return sharePlatform;
        }

        public void setSharePlatform(ShareHelper.SharePlatform sharePlatform) {
            this.sharePlatform = sharePlatform;
        }
    }

}
