/*
 * Collects a feedback message, a phone contact and up to four photos, then posts them to the
 * feedback endpoint. Photo picking and compression go through a TakePhoto instance wrapped by a
 * permission proxy. The activity forwards its lifecycle, activity-result and permission callbacks
 * to that instance, which reports back through takeSuccess, takeFail and takeCancel. The shared
 * list holds the picked images followed by an empty-path placeholder that the grid shows as the
 * add cell. On submit, the real entries become request bodies and the call is sent with or without
 * photos; success closes the screen one second later.
 */
package cc.galdavio.youyitong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.FeedBackPhotoAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.RegularUtils;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈界面
 */
@RouterActivity("feedback")
public class FeedBackActivity extends BaseToolBarActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.rcv_feedback_photo)
    RecyclerView rcvFeedbackPhoto;
    /**
     * Marked as the "storeId" route field. When it is positive, the feedback call sends 2 as its
     * first argument, otherwise 1.
     */
    @RouterField("storeId")
    private int storeId;
    private GridLayoutManager gridLayoutManager;
    private FeedBackPhotoAdapter feedBackPhotoAdapter;
    /**
     * Backs the photo grid: picked images first, then one empty-path placeholder while fewer than
     * four images are held. It never holds more than four entries, so it fits the four-slot body
     * array built on submit.
     */
    private List<TImage> list = new ArrayList<>();

    private TakePhoto takePhoto;
    /**
     * Holds the invocation while a runtime permission request is pending, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;
    private Handler handler = new Handler();
    /**
     * Closes the screen when run; it is posted with a one-second delay after a successful submit.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mContext.finish();
        }
    };

    /**
     * Creates the TakePhoto lazily and wraps it with TakePhotoInvocationHandler, which routes its
     * calls through invoke() for permission checks. The activity serves as both the result
     * listener and the permission listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own saved state before the base activity's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards picker and camera results to TakePhoto, which reports them through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant result to a permission type, then lets PermissionManager continue or drop
        // the invocation stored by invoke().
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(mContext, type, invokeParam, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        takePhoto = getTakePhoto();
        //图片选择
        for (int i = 0; i < 1; i++) {
            list.add(TImage.of(""
                    , TImage.FromType.OTHER));
        }
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        feedBackPhotoAdapter = new FeedBackPhotoAdapter(mContext, list);
        rcvFeedbackPhoto.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 10), false, true, false, true));
        rcvFeedbackPhoto.setLayoutManager(gridLayoutManager);
        rcvFeedbackPhoto.setAdapter(feedBackPhotoAdapter);
        rcvFeedbackPhoto.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty original path marks the placeholder. Tapping it enables compression and
                // opens the multi-picker for up to four images; tapping a real photo removes it.
                if (TextUtils.isEmpty(feedBackPhotoAdapter.getData().get(position).getOriginalPath())) {
                    configCompress();
                    takePhoto.onPickMultiple(4);
                } else {
                    list.remove(position);
                    // After a removal, a placeholder is added only when the last entry is a real
                    // photo. For example, removing one of four photos leaves three and brings the
                    // add cell back. Removing one of two photos leaves the existing placeholder at
                    // the end.
                    if (!TextUtils.isEmpty(list.get(list.size() - 1).getOriginalPath())) {
                        list.add(TImage.of(""
                                , TImage.FromType.OTHER));
                    }
                    feedBackPhotoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_book;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending delayed finish so it does not run after destruction.
        handler.removeCallbacks(runnable);
    }

    /**
     * Drops the trailing placeholder, appends picked images until four entries are held, then
     * re-adds the placeholder if there is room. Example: with two photos plus the placeholder and
     * three new picks, the placeholder goes and two picks fit (four in total). The third pick is
     * dropped and no placeholder is added.
     */
    private void showData(ArrayList<TImage> images) {
        if (list.size() > 0) {
            list.remove(list.size() - 1);
        }
        for (TImage image : images) {
            if (list.size() < 4)
                list.add(image);
        }
        if (list.size() < 4)
            list.add(TImage.of("", TImage.FromType.OTHER));
        feedBackPhotoAdapter.setNewData(list);
    }

    @Override
    public void takeSuccess(TResult result) {
        showData(result.getImages());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showMessage(msg);
    }

    @Override
    public void takeCancel() {
    }

    private void feekback() {
        String content = edtContent.getText().toString().trim();
        String contact = edtContact.getText().toString().trim();
        // Checks run in order: contact empty, contact neither a mobile nor a landline number,
        // content empty. The first failure shows a toast and stops the submit.
        if (TextUtils.isEmpty(contact)) {
            Toast.makeText(mContext, "联系方式不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (!RegularUtils.isMobileSimple(contact) && !RegularUtils.isTel(contact)) {
            Toast.makeText(mContext, "联系方式格式不正确", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // One slot per grid entry; the list never exceeds four entries, so index i stays in range.
        // The empty check reads the original path, but the uploaded file is the compressed path.
        RequestBody[] body = new RequestBody[4];
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getOriginalPath())) {
                    File file = new File(list.get(i).getCompressPath());
                    Log.i("debug", file.length() + "");
                    body[i] = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                }
            }
        }

        // Photos always come before the placeholder, so slot 0 is set exactly when at least one
        // photo was chosen.
        if (body[0] == null) {
            noPhotoFeekBack(content, contact);
        } else {
            photoFeekBack(content, contact, body);
        }
    }

    /**
     * 不配图片反馈
     */
    private void noPhotoFeekBack(String content, String contact) {
        // Sends the same fields as the photo variant, without the body array. On success it shows
        // a toast and schedules the delayed finish.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .feedback(storeId>0?2:1,storeId,content, contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        Toast.makeText(mContext, "反馈成功", Toast.LENGTH_SHORT).show();
                        handler.postDelayed(runnable, 1000);
                    }
                });

    }

    /**
     * 图片反馈
     */
    private void photoFeekBack(String content, String contact, RequestBody[] body) {

        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .feedback(storeId>0?2:1,storeId,content, contact, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        Toast.makeText(mContext, "反馈成功", Toast.LENGTH_SHORT).show();
                        handler.postDelayed(runnable, 1000);
                    }
                });
    }

    private void configCompress() {
        // Configures Luban compression with these gear and size limits for the next pick.
        // enableReserveRaw(true) keeps the raw file in addition to the compressed one.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setGear(4)
                .setMaxHeight(51200)
                .setMaxWidth(320)
                .setMaxSize(320)
                .create());
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, true);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission that the invoked TakePhoto method needs. On WAIT the invocation is
        // stored so the permission callback can continue it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        feekback();
    }
}
