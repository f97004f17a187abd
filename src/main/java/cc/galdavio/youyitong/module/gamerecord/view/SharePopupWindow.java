/*
 * A bottom-anchored, screen-wide popup that lists share targets in a four-column grid, with a
 * cancel button. The constructor inflates popupwindow_sharepopup, binds views with ButterKnife,
 * and routes item taps to the optional OnFunClickListener with the tapped ShareBean.
 * showPopupWindow toggles the popup: it either shows it and dims the activity window to 0.7, or
 * dismisses it. Any dismissal, whether from cancel, an outside touch or the toggle, restores the
 * window alpha to 1 through the dismiss listener.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.util.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private PopupWindowMoreShareAdapter adapter;


    private View contentView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private final Activity mContext;

    public void setmOnFunClickListener(OnFunClickListener mOnFunClickListener) {
        this.mOnFunClickListener = mOnFunClickListener;
    }

    /**
     * The listener may be null; item taps do nothing until setmOnFunClickListener is called.
     */
    OnFunClickListener mOnFunClickListener;


    public SharePopupWindow(final Activity context, List<PopupWindowMoreShareAdapter.ShareBean> datas) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_sharepopup, null);
        // Binding has to happen before recyclerView is used below, because it fills the @BindView
        // field.
        ButterKnife.bind(this, contentView);
        adapter = new PopupWindowMoreShareAdapter(context, datas);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnFunClickListener != null) {
                    // The callback's adapter parameter shadows the field, so the item is looked up
                    // explicitly through the popup's own adapter.
                    mOnFunClickListener.onClick(SharePopupWindow.this.adapter.getItem(position));
                }
            }
        });
        // The popup's width is set to the full display width in pixels.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // The background is a transparent drawable (color 0). A background is set so that outside
        // touches can dismiss the popup on platform versions that need one for this.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.sharepw_anime);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.setWindowLight(mContext.getWindow(), 1f);
            }
        });
    }

    public void setDatas(List<PopupWindowMoreShareAdapter.ShareBean> maps) {
        // setDatas appends to the existing rows rather than replacing them, so passing the same
        // list twice shows each target twice.
        adapter.addData(maps);
        adapter.notifyDataSetChanged();
    }

    public void showPopupWindow(View parent) {
        // Calling showPopupWindow while the popup is visible closes it instead of showing it
        // again.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The window is dimmed only after the popup is shown; the dismiss listener sets it
            // back to 1.
            ViewUtil.setWindowLight(mContext.getWindow(), 0.7f);
        } else {
            this.dismiss();
        }
    }

    @Override
    @OnClick(R.id.btn_cancel)
    public void onClick(View view) {
        this.dismiss();
    }

    public interface OnFunClickListener {
        void onClick(PopupWindowMoreShareAdapter.ShareBean bean);
    }
}
