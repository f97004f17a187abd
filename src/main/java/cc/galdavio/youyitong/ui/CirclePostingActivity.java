/*
 * Composes a timeline post from text with emoji and optional pictures, then publishes it. Picking
 * a picture goes through ChoosePhoto with request code 1001, and onActivityResult records the
 * returned file path in paths and adds a 140×140 thumbnail to imagePanel. The emoji panel hosts an
 * EmojiconsFragment whose click and backspace callbacks edit edtContent. Tapping the emoji icon
 * shows the panel and hides the keyboard, while tapping the text field or inserting a picture
 * hides the panel. The title bar's send action calls send, which publishes the content with all
 * collected paths and finishes with RESULT_OK on success.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.PublishTimeLineAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.CompressPictureUtils;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

/**
 * 发朋友圈
 */
public class CirclePostingActivity extends CustomTitleBarActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @InjectView(id =R.id.iv_insert_image,click = true)
    private ImageView ivInsertImage;
    @InjectView(id = R.id.image_panel)
    private LinearLayout imagePanel;
    @InjectView(id = R.id.emoj_panel)
    private LinearLayout emojPanel;
    @InjectView(id = R.id.iv_expression,click = true)
    private ImageView ivExpression;
    @InjectView(id = R.id.cb_is_open)
    private CheckBox cbIsOpen;
    @InjectView(id = R.id.edt_content,click = true)
    private EmojiconEditText edtContent;

    /**
     * Holds the picked file paths in pick order, and send passes the whole list to the publish
     * task. It is created in onCreate, before any picture result can arrive.
     */
    private ArrayList<String> paths;

    private EmojiconsFragment emojiconsFragment;

    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, CirclePostingActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paths = new ArrayList<String>();

        addTitleBarSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        setEmojiconFragment();
    }


    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_circle_posting);
    }

    private void setEmojiconFragment() {
        emojiconsFragment = new EmojiconsFragment();
        // The fragment is placed into R.id.emojicons right away but stays hidden until the
        // expression icon is tapped.
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commit();
        emojPanel.setVisibility(View.GONE);
    }


    private void send() {
        // The content is sent as typed, without trimming. Empty content shows a toast and
        // refocuses the field without starting the task.
        String content = edtContent.getText().toString();
        if (Strings.isEmpty(content)) {
            Toast.makeText(mActivity,"请输入帖子内容",Toast.LENGTH_SHORT).show();
            edtContent.requestFocus();
        } else {
            showLoadingMessage("请稍候...", true);
            new PublishTimeLineAsyncTask(mActivity, new AsyncTaskResultListener<BaseResult>() {
                @Override
                public void onAsyncTaskSuccess(BaseResult result) {
                    if (result.isSuccess()) {
                        showSuccessMessage("发送成功");
                        // CircleActivity checks for RESULT_OK with its request code 12122 to
                        // refresh its list.
                        setResult(RESULT_OK);
                        mActivity.finish();
                    } else {
                        // When the server refuses the post, the screen stays open with its text
                        // and pictures so the user can send again.
                        showInfoMessage(result.getRetString());
                    }
                }

                @Override
                public void onAsyncTaskFailure(Exception e) {
                    // A network failure also leaves the draft in place.
                    showErrorMessage("网络异常");

                }
            }, appContext.getMemberInfo().getToken(), content, paths).execute();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivInsertImage) {
            startActivityForResult(ChoosePhoto.getIntent(mActivity), 1001);
            emojPanel.setVisibility(View.GONE);
        } else if (v == ivExpression) {
            // The icon only shows the panel; tapping it again while the panel is visible leaves
            // the panel open.
            if (emojPanel.getVisibility() == View.GONE) {
                emojPanel.setVisibility(View.VISIBLE);
            }
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token comes from the tapped icon, which shares the window with the text field,
            // so this closes the keyboard.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } else if(v == edtContent){
            emojPanel.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The chosen picture's path comes from the "result_file" extra. It is decoded through
            // CompressPictureUtils for the thumbnail, while the path itself is kept for upload.
            String file = data.getStringExtra("result_file");
            Bitmap bm = CompressPictureUtils.getBitmap(new File(file));
            paths.add(file);
            ImageView imageView = new ImageView(mActivity);
            // 140 is in pixels, so the thumbnail's physical size varies with screen density.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(140,140));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bm);
            imagePanel.addView(imageView);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the emoji into the post text; backspace below removes from the same field.
        EmojiconsFragment.input(edtContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(edtContent);
    }
}
