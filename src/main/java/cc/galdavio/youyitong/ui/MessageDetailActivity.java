/*
 * Fetches one message by its id through the Retrofit API and renders it as a small HTML page in a
 * DWebView. initData starts the request, and the reply is unwrapped and turned into a heading, a
 * grey send-time line and the message body. The page is loaded with the user center's host as its
 * base URL. The request is tied to the activity's lifecycle and dropped on destroy.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.result.entity.MessageItemEntity;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.dsbridge.DWebView;
import cc.galdavio.youyitong.model.MessageDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.utils.TimeUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息详情: the title, send time and content (HTML) of one message in a web view. The server marks
 * the message read when it hands it out.
 */
@RouterActivity("message_detail")
public class MessageDetailActivity extends BaseToolBarActivity {

    /** The way in of the older message list: its system messages are the messages of this screen. */
    public static Intent getIntent(Context ctx, MessageItemEntity item) {
        Intent intent = new Intent(ctx, MessageDetailActivity.class);
        // noticeId arrives as a string and must be a decimal integer, or parseInt throws
        // NumberFormatException before the screen opens. It is written under the same "messageId"
        // key that the field below is read from.
        intent.putExtra("messageId", Integer.parseInt(item.noticeId));
        return intent;
    }

    @BindView(R.id.web_view)
    DWebView webView;

    /**
     * Read under the key "messageId", the same key getIntent writes, and used as the only request
     * parameter.
     */
    @RouterField("messageId")
    int messageId;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        loadMessage();
    }

    private void loadMessage() {
        // observeOn comes before map, so HttpResultFunc runs on the main thread as well as the
        // subscriber.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getMessageDetail(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<MessageDetailEntity>>())
                .compose(this.<BaseObjectResult<MessageDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<MessageDetailEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<MessageDetailEntity> result) {
                        MessageDetailEntity message = result.getData();
                        // Only the title is HTML-escaped; the content is appended as markup. The
                        // send time is in seconds and is scaled to milliseconds before TimeUtils
                        // formats it, so 90 becomes 90000.
                        String html = "<h3>" + TextUtils.htmlEncode(String.valueOf(message.getTitle())) + "</h3>"
                                + "<p style=\"color:#969696\">" + TimeUtils.milliseconds2String(message.getSendtime() * 1000L) + "</p>"
                                + message.getContent();
                        // With the host as base URL, relative links and image paths in the content
                        // resolve against the server.
                        webView.loadDataWithBaseURL(UserCenter.getInstance().getHost(), html, "text/html", "utf-8", null);
                    }
                });
    }
}
