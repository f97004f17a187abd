/*
 * Shows a store's photos in a three-column staggered grid and opens a photo browser when one is
 * tapped. The router supplies the store id. loadData shows the loading state, requests that
 * store's photo URLs, and on success keeps a copy in photoList and gives the server list to the
 * adapter. The click listener reads only photoList, so taps before the first successful load do
 * nothing.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StorePhotoAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("store_gallery")
public class StorePhotoActivity extends BaseToolBarActivity {


  @BindView(R.id.rcv_store_photo)
  RecyclerView rcvStorePhoto;
  private StorePhotoAdapter storePhotoAdapter;
  /**
   * Null until loadData succeeds. The click handler serialises it to JSON for the photo browser.
   */
  private ArrayList<String> photoList;
  /**
   * Filled by Router.inject from the "chooseByStoreId" extra and sent by loadData. As a primitive
   * int it stays 0 if the extra is absent.
   */
  @RouterField("chooseByStoreId")
  private int storeId;
  @BindView(R.id.multiple_view)
  MultipleStatusView multipleView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // Fills storeId from the launching extras, which the photo request needs.
    Router.inject(this);
    rcvStorePhoto.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    storePhotoAdapter = new StorePhotoAdapter(mContext, photoList);
    // A 5dp gap between cells, converted to pixels for this screen's density.
    rcvStorePhoto.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5.0F), true, true, true, true));
    rcvStorePhoto.setAdapter(storePhotoAdapter);
    rcvStorePhoto.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole URL list goes to the browser as JSON together with the tapped position, so the
        // browser gets every photo and starts at the tapped one.
        if (photoList != null && photoList.size() > 0) {
          String imagesJson = JSONUtils.toJson(photoList, false);
          RouterHelper.getPhotoBrowsActivityHelper()
                  .withImagesJson(imagesJson)
                  .withIndex(position)
                  .start(mContext);
        }
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    loadData();
  }

  private void loadData() {
    // The request runs on the io scheduler and its result is handled on the main thread. The
    // subscription is dropped on DESTROY, so a late response never touches the views of a finished
    // activity.
    multipleView.loading();
    RetrofitWrapper.getInstance().create(ApiInterface.class)
            .getStorePhotos(storeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new HttpResultFunc<BaseListResult<String>>())
            .compose(this.<BaseListResult<String>>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new MultipleStatusLoadDataSubscriber<BaseListResult<String>>(multipleView) {
              @Override
              public void onNext(BaseListResult<String> baseListResult) {
                // The click handler gets its own copy of the list, while the adapter receives the
                // server list itself.
                photoList = new ArrayList<>(baseListResult.getData());
                storePhotoAdapter.setNewData(baseListResult.getData());
                storePhotoAdapter.notifyDataSetChanged();
              }
            });

  }

  @Override
  protected int getLayout() {
    return R.layout.activity_store_photo;
  }
}
