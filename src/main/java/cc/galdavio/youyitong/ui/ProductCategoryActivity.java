/*
 * Lets the user pick a gift category of the current store and returns it to the caller as an
 * activity result. The fetch uses the current store's id. On success, a synthetic entry with
 * categoryId 0 is put first in the list, so position 0 stands for all categories. A result that is
 * not successful shows the server's own message. Tapping a row returns that entity under
 * "selected_category" with RESULT_OK, and the back button simply finishes.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.ProductCategoryAdapter;
import cc.galdavio.youyitong.api.result.StoreGiftCategoryResult;
import cc.galdavio.youyitong.api.result.entity.StoreGiftCategoryEntity;
import cc.galdavio.youyitong.api.task.StoreGiftCategoryAsyncTask;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class ProductCategoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The selection is delivered only via setResult, so this should be launched with
     * startActivityForResult.
     */
    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, ProductCategoryActivity.class);
        return intent;
    }

    @InjectView(id = R.id.list_view)
    private ListView mListView;

    @InjectView(click = true, id = R.id.btn_back)
    private Button mBtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mListView.setOnItemClickListener(this);

        getCategorys();
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        // Setting the layout before injection is what lets the @InjectView fields resolve by id
        // before onCreate runs.
        setContentView(R.layout.activity_product_category);
    }

    private void getCategorys() {

        // A plain AsyncTaskResultListener is used here, so both branches below handle their own
        // messages. The store id is followed by the values 1 and 60, passed as they stand.
        new StoreGiftCategoryAsyncTask(mActivity, new AsyncTaskResultListener<StoreGiftCategoryResult>() {

            @Override
            public void onAsyncTaskSuccess(StoreGiftCategoryResult result) {
                if (result.isSuccess()) {
                    StoreGiftCategoryEntity all = new StoreGiftCategoryEntity();
                    all.name = "全部";
                    all.categoryId = 0;
                    // After this insert, list position n corresponds to server item n-1, and
                    // position 0 is always the synthetic entry.
                    result.list.add(0,all);
                    mListView.setAdapter(new ProductCategoryAdapter(mActivity,result.list));
                } else {
                    // The server's return text is shown as an info message, and the list stays
                    // unset.
                    showInfoMessage(result.getRetString());
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                showErrorMessage("网络异常");
            }
        }, appContext.getCurrentStoreInfoModel().storeId, 1, 60).execute();
    }

    @Override
    public void onClick(View v) {

        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        StoreGiftCategoryEntity item = (StoreGiftCategoryEntity) parent.getItemAtPosition(position);

        // This reuses the Activity's launching intent as the result carrier, so any extras it came
        // with are returned too.
        Intent intent = getIntent();
        intent.putExtra("selected_category", item);

        setResult(RESULT_OK, intent);
        finish();
    }

}
