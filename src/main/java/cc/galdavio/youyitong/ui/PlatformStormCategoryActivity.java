/*
 * Shows a list of platform gift categories fetched from the server and returns the one the user
 * taps to the caller as an activity result. onCreate hooks the list's item listener and starts the
 * fetch. On success, a synthetic entry with categoryId 0 is placed at the head of the server list
 * before the adapter is set, so position 0 stands for every category. Tapping an item puts it
 * under "selected_category" in the result intent and finishes, while the back button finishes with
 * no result set.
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
import cc.galdavio.youyitong.adapter.PlatformStoreCategoryAdapter;
import cc.galdavio.youyitong.api.result.PlatformGiftCategoryResult;
import cc.galdavio.youyitong.api.result.entity.PlatformGiftCategoryEntity;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.PlatformGiftCategoryAsyncTask;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import org.droidparts.annotation.inject.InjectView;

public class PlatformStormCategoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The chosen category comes back only through setResult, so callers should start this screen
     * with startActivityForResult.
     */
    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, PlatformStormCategoryActivity.class);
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
        // The layout must be set here, before injection runs, so the @InjectView fields can find
        // their views by id by the time onCreate uses them.
        setContentView(R.layout.activity_platform_storm_category);
    }

    private void getCategorys() {

        // The values 1 and 40 are passed to the task as they stand. A network failure shows a
        // generic error, while a result that is not successful leaves the list empty and shows no
        // message.
        new PlatformGiftCategoryAsyncTask(mActivity, new BaseAsyncTaskResultListener<PlatformGiftCategoryResult>(mActivity) {

            @Override
            public void onAsyncTaskSuccess(PlatformGiftCategoryResult result) {
                if (result.isSuccess()) {
                    PlatformGiftCategoryEntity all = new PlatformGiftCategoryEntity();
                    all.name = "全部";
                    all.categoryId = 0;
                    // Inserting at index 0 shifts every server category down by one, so list
                    // position n holds server item n-1.
                    result.list.add(0,all);
                    mListView.setAdapter(new PlatformStoreCategoryAdapter(mActivity,result.list));
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                showErrorMessage("网络异常");
            }
        },1,40).execute();
    }

    @Override
    public void onClick(View v) {

        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        PlatformGiftCategoryEntity item = (PlatformGiftCategoryEntity) parent.getItemAtPosition(position);

        // With no argument this is the Activity's own launching intent, reused to carry the
        // result. The entity goes in as an extra, which requires it to be Serializable or
        // Parcelable.
        Intent intent = getIntent();
        intent.putExtra("selected_category", item);

        setResult(RESULT_OK, intent);
        finish();
    }
}
