package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.MobileGameEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.AppUtils;

import java.util.List;

/**
 * 游戏中心列表: icon and name of each game app, and a button (a child click) that opens the
 * installed app or downloads it.
 */
public class GameCenterAdapter extends BaseEmptyViewAdapter<MobileGameEntity> {

    public GameCenterAdapter(Context context, List<MobileGameEntity> data) {
        super(context, R.layout.item_game_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileGameEntity item) {
        GlideManager.loadImg(item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.btn_open, AppUtils.isInstallApp(getCtx(), item.getAndroidPkg()) ? "打开" : "下载")
                .addOnClickListener(R.id.btn_open);
    }
}
