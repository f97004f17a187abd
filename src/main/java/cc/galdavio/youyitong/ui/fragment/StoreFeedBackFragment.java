/*
 * Collects a feedback text, an optional contact and up to four photos, posts them to the feedback
 * endpoint, and closes the host activity a second after success. The photo grid is backed by the
 * list field, where entries with an empty original path are add-button placeholders kept after all
 * real photos. The click listener, takeSuccess and shouData each reshape that list and then
 * refresh the adapter. Photos come from the inherited TakePhoto helper, and feekback turns them
 * into multipart bodies that choose between a text-only request and a request with photos.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.FeedBackPhotoAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreFeedBackFragment extends TakePhotoFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView, so these stay null until that call returns.
     */
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_content)
    EditText edtContent;


    private RecyclerView rcvFeedbackPhoto;
    private GridLayoutManager gridLayoutManager;
    private FeedBackPhotoAdapter feedBackPhotoAdapter;
    private Button button;
    private TakePhoto takePhoto;
    /**
     * Grid data: it starts with one placeholder, and shouData replaces it wholesale after each
     * pick.
     */
    private List<TImage> list = new ArrayList<>();
    private Handler handler = new Handler();

    /**
     * Posted 1000 ms after a successful submit to finish the host activity; onDestroyView removes
     * any pending run so it cannot fire once the view is gone.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getActivity().finish();
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(runnable);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, null);
        rcvFeedbackPhoto = (RecyclerView) view.findViewById(R.id.rcv_feedback_photo);
        button = (Button) view.findViewById(R.id.btn_commit);

        // Must be set before any grid click, since the click listener and configCompress both call
        // it.
        takePhoto=getTakePhoto();


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feekback();
            }
        });


        // initview runs before ButterKnife.bind because it only touches the views found above; the
        // edit texts are bound afterwards.
        initview();
        ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Seeds a single placeholder, lays the grid out four columns wide with 10dp spacing, and
     * attaches the click listener that drives picking and removal.
     */
    private void initview() {
        for (int i = 0; i < 1; i++) {
            list.add(TImage.of("", TImage.FromType.OTHER));
        }
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        feedBackPhotoAdapter = new FeedBackPhotoAdapter(getContext(), list);
        rcvFeedbackPhoto.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(getContext(), 10)
                , false, true, false, true));
        rcvFeedbackPhoto.setLayoutManager(gridLayoutManager);
        rcvFeedbackPhoto.setAdapter(feedBackPhotoAdapter);


        rcvFeedbackPhoto.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty placeholder opens the picker; a real photo is removed on click
                if (TextUtils.isEmpty(feedBackPhotoAdapter.getData().get(position).getOriginalPath())) {
                    // Compression is configured before each pick so the returned images carry a
                    // compressed path, which feekback reads for the upload.
                    configCompress();
                    takePhoto.onPickMultiple(4);
                } else {
                    // A placeholder is re-appended only when the last entry is a real photo, which
                    // happens when the list had none. For example, [A,B,C,D] minus B gives
                    // [A,C,D], so a blank is added. [A,B,blank] minus A gives [B,blank], and
                    // nothing is added.
                    list.remove(position);
                    if (!TextUtils.isEmpty(list.get(list.size() - 1).getOriginalPath())) {
                        list.add(TImage.of("", TImage.FromType.OTHER));
                    }
                    feedBackPhotoAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Replaces the grid data with the images just picked, so earlier picks are not kept, and
     * appends a placeholder when there is room: two images give [X,Y,blank], four give no
     * placeholder. The click listener reads the same field, so it works on the new list.
     */
    private void shouData(ArrayList<TImage> list) {
        this.list = list;
        if (this.list.size() < 4) {
            this.list.add(TImage.of("", TImage.FromType.OTHER));
        }
        feedBackPhotoAdapter.setNewData(this.list);
        feedBackPhotoAdapter.notifyDataSetChanged();
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        shouData(result.getImages());

    }


    /**
     * Requires non-empty content, builds one multipart body per real photo from its compressed
     * file, and picks the endpoint by whether any body was made.
     */
    private void feekback() {

        String content = edtContent.getText().toString();
        String contact = edtContact.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Four slots match the picker limit, and bodys[i] follows list position, so placeholder
        // slots stay null. Because placeholders sit after all photos, an empty first slot means no
        // photo was picked.
        RequestBody[] bodys = new RequestBody[4];

        if (list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                if (!TextUtils.isEmpty(list.get(i).getOriginalPath())) {
                    File file = new File(list.get(i).getCompressPath());
                    Log.i("debug", file.length() + "");
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    bodys[i] = requestBody;
                }
            }
        }
        if (bodys[0] == null) {
            noPhotoFeekBack(content, contact);
        } else {
            photoFeekBack(content, contact, bodys);
        }
    }

    /**
     * Text-only submission; on success it toasts and schedules runnable to finish the activity
     * after 1000 ms, and other outcomes are left to HUDLoadDataSubscriber.
     */
    private void noPhotoFeekBack(String content, String contact) {
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .feedback(1, 0, content, contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(getContext()) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        Toast.makeText(getContext(), "反馈成功", Toast.LENGTH_SHORT).show();
                        handler.postDelayed(runnable, 1000);
                    }
                });

    }

    /**
     * Same flow as noPhotoFeekBack with the photo parts added; the array goes out as built, so
     * trailing slots may be null.
     */
    private void photoFeekBack(String content, String contact, RequestBody[] bodys) {

        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .feedback(1, 0, content, contact, bodys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(getContext()) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        Toast.makeText(getContext(), "反馈成功", Toast.LENGTH_SHORT).show();
                        handler.postDelayed(runnable, 1000);
                    }
                });

    }

    /**
     * Sets up Luban compression on takePhoto; enableReserveRaw(true) keeps the raw file next to
     * the compressed one, since this class reads both the original path and the compressed path.
     */
    private void configCompress() {
        CompressConfig config;

        LubanOptions option = new LubanOptions.Builder()
                .setGear(4)
                .setMaxHeight(1024*50)
                .setMaxWidth(320)
                .setMaxSize(320)
                .create();

            config = CompressConfig.ofLuban(option);


        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, true);
    }


}
