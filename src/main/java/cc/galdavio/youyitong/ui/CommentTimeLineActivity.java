/*
 * Writes a comment on a timeline post, or a reply to an existing comment, and submits it. The
 * intent comes from one of two getIntent overloads, with a timeline id alone or with a comment id
 * as well. The send action trims the text, rejects empty input with a toast, and otherwise posts
 * the token, timeline id, comment id and text through TimelineReplyAsyncTask, finishing with
 * RESULT_OK on success. An EmojiconsFragment in a panel that starts hidden feeds emoji and
 * backspace into the text field; the emoji icon shows the panel and hides the keyboard, and
 * tapping the field hides the panel.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.TimelineReplyAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

/**
 * 朋友圈评论
 */
public class CommentTimeLineActivity extends CustomTitleBarActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @InjectView(id = R.id.edt_content, click = true)
    private EmojiconEditText mEdtComment;
    @InjectBundleExtra(key = "extra_time_line_id")
    private int timeLineId;
    /**
     * Marked optional, so it stays 0 when the first getIntent overload is used. For example,
     * getIntent(ctx, 5) gives timeLineId 5 and commentId 0, while getIntent(ctx, 5, 9) gives
     * commentId 9.
     */
    @InjectBundleExtra(key = "extra_comment_id", optional = true)
    private int commentId;

    @InjectView(id = R.id.emoj_panel)
    private LinearLayout emojPanel;
    @InjectView(id = R.id.iv_expression, click = true)
    private ImageView ivExpression;

    private EmojiconsFragment emojiconsFragment;

    public static final Intent getIntent(Context ctx, int timelindId) {
        Intent intent = new Intent(ctx, CommentTimeLineActivity.class);
        intent.putExtra("extra_time_line_id", timelindId);
        return intent;
    }

    public static Intent getIntent(Context ctx, int timelindId, int commentId) {
        Intent intent = new Intent(ctx, CommentTimeLineActivity.class);
        intent.putExtra("extra_time_line_id", timelindId);
        intent.putExtra("extra_comment_id", commentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addTitleBarSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        setEmojiconFragment();
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_comment_time_line);
    }


    private void setEmojiconFragment() {
        emojiconsFragment = new EmojiconsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commit();
        emojPanel.setVisibility(View.GONE);
    }

    private void sendComment() {
        // Text is trimmed before the check, so input of only spaces becomes empty, shows the toast
        // and sends nothing.
        String comment = mEdtComment.getText().toString().trim();
        if (Strings.isEmpty(comment)) {
            Toast.makeText(mActivity, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingMessage("请稍候...", true);
            new TimelineReplyAsyncTask(mActivity, new AsyncTaskResultListener<BaseResult>() {
                @Override
                public void onAsyncTaskSuccess(BaseResult result) {
                    if (result.isSuccess()) {
                        showSuccessMessage("评论成功");
                        // RESULT_OK tells the caller that the comment was posted.
                        setResult(RESULT_OK);
                        mActivity.finish();
                    } else {
                        // A refused comment keeps the screen open with its text for another try.
                        showInfoMessage(result.getRetString());
                    }

                }

                @Override
                public void onAsyncTaskFailure(Exception e) {
                    showErrorMessage("网络异常");
                }
            }, appContext.getMemberInfo().getToken(), timeLineId, commentId, comment).execute();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == ivExpression) {
            // The keyboard is hidden only when the panel was hidden; a tap while the panel is
            // visible does nothing.
            if (emojPanel.getVisibility() == View.GONE) {
                emojPanel.setVisibility(View.VISIBLE);
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow closes the keyboard rather than flipping its state.
                // It does nothing if the keyboard is already hidden when the icon is tapped.
                im.hideSoftInputFromWindow(mEdtComment.getWindowToken(), 0);
            }
        } else if (v == mEdtComment) {
            // Tapping the text field closes the emoji panel and returns to keyboard input.
            emojPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // The chosen emoji goes into the comment field.
        EmojiconsFragment.input(mEdtComment, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEdtComment);
    }
}
