/*
 * Lets the user exchange tickets for points at the rate passed in by the router, and shows the
 * resulting points before anything is sent. The router fills the origin, ticket balance, rate
 * string and store id before initView runs. A text watcher on the count field keeps the preview
 * current and pulls any typed value above the balance back down to it. The commit button checks
 * the count, asks for confirmation, and then hands origin, store id and count to the presenter.
 * The presenter answers through the two view callbacks, and success closes the screen with
 * RESULT_OK after the user acknowledges it.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.presenter.ExchagneRatePresenter;
import cc.galdavio.youyitong.module.gamerecord.view.IExchagneRateView;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.text.DecimalFormat;

@RouterActivity("activity_tickeytoscore")
public class TickeyToScoreActivity extends BaseToolBarActivity implements IExchagneRateView {
    @BindView(R.id.tv_orgin)
    TextView tv_orgin;
    @BindView(R.id.tv_ticket_num)
    TextView tv_ticket_num;
    @BindView(R.id.et_ticketcount)
    EditText et_ticketcount;
    @BindView(R.id.tv_rakeintro)
    TextView tv_rakeintro;
    @BindView(R.id.tv_commit)
    Button tv_commit;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Only values 1 and 2 change the origin label text. Any other value leaves the label as the
     * layout defines it.
     */
    @RouterField("orgin")
    int orgin;
    @RouterField("ticketCount")
    int ticketCount;
    /**
     * Kept as a string and parsed with Float.parseFloat each time a preview is computed. The raw
     * string, for example "0.5", is what the rate note displays.
     */
    @RouterField("rate")
    String rate;
    @RouterField("store_id")
    int store_id;

    /**
     * Created in initView. The commit dialog and the result callbacks depend on it being set.
     */
    ExchagneRatePresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_tickeytoscore;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The presenter gets this activity as its view, so exchange results come back through
        // onExchnageRateSuccess or onExchnageRateFaild.
        presenter = new ExchagneRatePresenter(this);

        Log.e(TAG, "" + Float.parseFloat("1"));
        Log.e(TAG, "" + Float.parseFloat("0.5"));
        Log.e(TAG, "" + Float.parseFloat("0"));

        if (orgin == 1) {
            tv_orgin.setText("您当前平台奖票：");
        } else if (orgin == 2) {
            tv_orgin.setText("您当前门店奖票：");
        }

        // Shows the balance the router passed in. This same value is the upper bound for both the
        // watcher and the commit check.
        tv_ticket_num.setText(ticketCount + "");
        tv_rakeintro.setText(String.format("注：奖票兑换积分比例：1:%s", rate));
        // Starts with the preview for an empty field, which is the same text afterTextChanged
        // writes when the input is cleared.
        tv_content.setText("交互说明：奖票数量为0，积分数量增加0积分");

        et_ticketcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so it resets the preview
                // instead of reaching Integer.parseInt.
                String input = s.toString().trim();
                if (TextUtils.isEmpty(input)) {
                    tv_content.setText("交互说明：奖票数量为0，积分数量增加0积分");
                } else {
                    // With a balance of 5, typing 8 shows a toast, puts "5" back in the field and
                    // previews 5 times the rate.
                    if (Integer.parseInt(input) > ticketCount) {
                        ToastUtils.showInfoToast(mContext, "输入奖票数量不能大于拥有的奖票");
                        String ticketContentStr = ticketCount+"";
                        // setText runs this watcher again with the balance, which takes the else
                        // branch and writes the same preview. The line below then writes it once
                        // more.
                        et_ticketcount.setText(ticketContentStr);
                        // "0.00" always prints two decimals with a leading zero. With rate "0.5", 3
                        // tickets show "1.50" and 1 ticket shows "0.50".
                        DecimalFormat df = new DecimalFormat("0.00");
                        tv_content.setText(String.format("交互说明：奖票数量为%d，积分数量增加%s积分", ticketCount, df.format(ticketCount * Float.parseFloat(rate))));
                    } else {
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The count is multiplied by the parsed rate and formatted to two places.
                        // Input "3" with rate "0.5" gives 1.5, shown as "1.50".
                        tv_content.setText(String.format("交互说明：奖票数量为%d，积分数量增加%s积分", Integer.parseInt(input), df.format(Integer.parseInt(input) * Float.parseFloat(rate))));
                    }

                }
            }
        });
    }

    /**
     * The binding class wires only the commit button to this handler.
     */
    @OnClick({R.id.tv_commit})
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_commit) {
            String tickeCountStr = et_ticketcount.getText().toString().trim();
            if (TextUtils.isEmpty(tickeCountStr)) {
                ToastUtils.showInfoToast(mContext, "请输入奖票数量");
                return;
            }
            // The checks run in order: empty, zero or negative, then above the balance. Each one
            // shows a toast and returns before the dialog opens. With a balance of 5, "0" and "6"
            // are refused and "5" goes on to confirmation.
            if (Integer.valueOf(tickeCountStr) <= 0) {
                ToastUtils.showInfoToast(mContext, "兑换奖票数量不能小于或者等于0");
                return;
            }
            // The watcher already clamps typed values, but this repeats the bound against the same
            // balance at commit time.
            if (Integer.valueOf(tickeCountStr) > ticketCount) {
                ToastUtils.showInfoToast(mContext, "输入奖票数量大于拥有的奖票");
                return;
            }
            //开始兑换
            new AlertDialog.Builder(mContext).setMessage("确定要兑换吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener parses the string captured when the button was clicked,
                            // so editing the field while the dialog is open does not change the
                            // amount sent.
                            presenter.exchagneRake(orgin,store_id, Integer.valueOf(tickeCountStr));

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The screen does not close as soon as the call succeeds. Only pressing the dialog's confirm
     * button sets RESULT_OK and finishes, so the caller receives the result after that press.
     */
    @Override
    public void onExchnageRateSuccess() {
        //提示成功再返回
        new AlertDialog.Builder(mContext).setMessage("兑换成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).create().show();
    }

    /**
     * A failure only shows the message. The screen stays open with the entered count so the user
     * can try again.
     */
    @Override
    public void onExchnageRateFaild(String errorMeesage) {
        ToastUtils.showInfoToast(mContext, errorMeesage);
    }
}
