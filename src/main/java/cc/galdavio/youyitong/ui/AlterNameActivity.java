/*
 * Screen that changes the user's nickname. A click on the submit button reads the trimmed text and
 * sends it to the server on an IO thread. When a result reaches the subscriber, the screen updates
 * the cached user info, posts an AlterInfoEvent of type ALTER_NAME and closes. The request is
 * bound to the activity's DESTROY event, so it is unsubscribed once the screen is destroyed.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.AlterInfoEvent;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.RouterActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("update_nick_name")
public class AlterNameActivity extends BaseToolBarActivity {


    @BindView(R.id.et_alter_name)
    EditText etAlterName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_alter_name;
    }

    @OnClick(R.id.bt_alter_name)
    public void onClick() {
        AlterName();
    }

    private void AlterName() {
        // Captured as final so the success callback caches exactly the value that was sent.
        final String name = etAlterName.getText().toString().trim();

        // The request runs on the IO scheduler. The HttpResultFunc mapping and the callbacks run
        // on the main thread, which onNext needs for showing messages and finishing.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .alterName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        showMessage("修改成功");
                        // This runs only in onNext, so the cache changes only when a result
                        // reaches the subscriber.
                        UserCenter.getInstance().getUserInfo().setNickname(name); //更改缓存
                        // Posted after the cache update, so any subscriber that reads UserCenter
                        // sees the new name.
                        EventBus.getDefault().post(new AlterInfoEvent(AlterInfoEvent.ALTER_NAME));
                        finish();
                    }
                });
    }
}
