/*
 * Lets the user write feedback text with a contact field, attach up to four photos picked through
 * TakePhoto, and submit it all through ApiInterface.feedback, closing the host activity one second
 * after a successful reply. The list field feeds FeedBackPhotoAdapter's four-column grid. It ends
 * with one placeholder image whose original path is empty, except when four photos are held.
 * Tapping that tile sets up compression and opens the picker, whose images come back through
 * takeSuccess and replace the list in shouData. feekback turns the listed compressed files into
 * request bodies and chooses the text-only or the photo request by whether the first slot is
 * filled.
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

public class TerraceFeedBackFragment extends TakePhotoFragment {

    private RecyclerView rcvFeedbackPhoto;
    private TakePhoto takePhoto;
    private GridLayoutManager gridLayoutManager;
    /**
     * Backing data for the grid; the adapter is built on this instance, and shouData later swaps
     * it for the picker's list and hands that list to the adapter.
     */
    private List<TImage> list = new ArrayList<>();
    private FeedBackPhotoAdapter feedBackPhotoAdapter;

    private Button button;

    @BindView(R.id.edt_content)
    EditText edtContent;

    @BindView(R.id.edt_contact)
    EditText edtContact;

    private Handler handler = new Handler();

    /**
     * Posted with a one-second delay after a successful submit; onDestroyView removes it, so it
     * cannot run after the view is gone.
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
        // Drops a pending finish once the view is destroyed, when getActivity() can already be
        // null.
        handler.removeCallbacks(runnable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, null);
        rcvFeedbackPhoto = (RecyclerView) view.findViewById(R.id.rcv_feedback_photo);
        button = (Button) view.findViewById(R.id.btn_commit);

        takePhoto = getTakePhoto();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feekback();
            }
        });

        initview();
        // initview runs first because it only touches views found by hand; binding must still
        // happen before any click reaches feekback, which reads the two bound EditTexts.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initview() {
        // Seeds the grid with a single placeholder tile (empty original path) that acts as the add
        // button.
        for (int i = 0; i < 1; i++) {
            list.add(TImage.of("", TImage.FromType.OTHER));
        }
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        feedBackPhotoAdapter = new FeedBackPhotoAdapter(getContext(), list);
        rcvFeedbackPhoto.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(getContext(), 10f), false, true, false, true));
        rcvFeedbackPhoto.setLayoutManager(gridLayoutManager);
        rcvFeedbackPhoto.setAdapter(feedBackPhotoAdapter);
        rcvFeedbackPhoto.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty original path marks the placeholder: tapping it enables compression,
                // then opens the picker for up to four images.
                if (TextUtils.isEmpty(feedBackPhotoAdapter.getData().get(position).getOriginalPath())) {
                    configCompress();
                    takePhoto.onPickMultiple(4);
                } else {
                    // Tapping a real photo removes it; if the list was full, the new last item is
                    // a photo, so a placeholder is appended again. E.g. [A,B,C,D], tap B gives
                    // [A,C,D], then [A,C,D,+]; [A,+], tap A gives [+] with nothing appended.
                    list.remove(position);
                    if (!TextUtils.isEmpty(list.get(list.size() - 1).getOriginalPath())) {
                        list.add(TImage.of("", TImage.FromType.OTHER));
                    }
                    feedBackPhotoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void shouData(ArrayList<TImage> tImages) {
        // The picked images replace the earlier selection rather than adding to it; a placeholder
        // is appended only while fewer than four photos are held, so picking four shows no add
        // tile.
        list = tImages;
        if (list.size() < 4) {
            list.add(TImage.of("", TImage.FromType.OTHER));
        }
        feedBackPhotoAdapter.setNewData(list);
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

    private void feekback() {
        String edtContentStr = edtContent.getText().toString();
        String edtContactStr = edtContact.getText().toString();

        // Content is required; the contact field may be left empty.
        if (TextUtils.isEmpty(edtContentStr)) {
            Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Four slots, filled by list position. Because the placeholder only ever sits at the end,
        // photos fill the slots from 0 upward: [A,B,+] gives [a,b,null,null].
        RequestBody[] requestBodies = new RequestBody[4];
        if (list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getOriginalPath())) {
                    // Uploads the compressed copy, whose path is set because configCompress runs
                    // before every pick.
                    File file = new File(list.get(i).getCompressPath());
                    Log.i("debug", "" + file.length());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    requestBodies[i] = requestBody;
                }
            }
        // An empty slot 0 therefore means no photos were attached, so the request without files is
        // sent.
        if (requestBodies[0] == null) {
            noPhotoFeekBack(edtContentStr, edtContactStr);
        } else {
            photoFeekBack(edtContentStr, edtContactStr, requestBodies);
        }
    }

    private void noPhotoFeekBack(String edtContentStr, String edtContactStr) {
        ApiInterface apiService = RetrofitWrapper.getInstance().create(ApiInterface.class);
        // The request runs on the IO scheduler while observeOn puts the map and the subscriber on
        // the main thread, so onNext can show a toast directly.
        apiService.feedback(1, 0, edtContentStr, edtContactStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // The reply may arrive after the view is destroyed; returning then skips
                        // the toast and the delayed finish.
                        if (getView() == null) {
                            return;
                        }
                        Toast.makeText(TerraceFeedBackFragment.this.getContext(), "反馈成功", Toast.LENGTH_SHORT).show();
                        handler.postDelayed(runnable, 1000);
                    }
                });
    }

    private void photoFeekBack(String edtContentStr, String edtContactStr, RequestBody[] requestBodies) {
        ApiInterface apiService = RetrofitWrapper.getInstance().create(ApiInterface.class);
        // Same flow as noPhotoFeekBack, but the request also carries the photo bodies array, with
        // any unused slots passed as null.
        apiService.feedback(1, 0, edtContentStr, edtContactStr, requestBodies)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(getContext()) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        Toast.makeText(TerraceFeedBackFragment.this.getContext(), "反馈成功", Toast.LENGTH_SHORT).show();
                        handler.postDelayed(runnable, 1000);
                    }
                });
    }

    private void configCompress() {

        // Luban compression applied to each pick; enableReserveRaw keeps the original file beside
        // the compressed copy, whose path feekback uploads.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setGear(4)
                .setMaxHeight(51200)
                .setMaxWidth(320)
                .setMaxSize(320)   //最大320KB
                .create());
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, true);
    }
}
