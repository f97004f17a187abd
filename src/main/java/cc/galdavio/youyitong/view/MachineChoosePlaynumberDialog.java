/*
 * Shows a bottom sheet where the user picks a play count from 1 to 9 and sees the total cost,
 * which is the per-play price times the count. Nine radio buttons, a price label and
 * cancel/confirm buttons all go through one click handler. That handler updates the shared count
 * and reports cancel or confirm to an optional listener. The constructor must inflate and bind the
 * layout before the radio array and the label are touched.
 */
package cc.galdavio.youyitong.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;

import java.util.List;

public class MachineChoosePlaynumberDialog extends BottomSheetDialog {
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    @BindView(R.id.rb_6)
    RadioButton rb6;
    @BindView(R.id.rb_7)
    RadioButton rb7;
    @BindView(R.id.rb_8)
    RadioButton rb8;
    @BindView(R.id.rb_9)
    RadioButton rb9;
    /**
     * Holds the nine buttons in order, so index count - 1 is the button for that count.
     */
    private RadioButton[] rbs;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    private ChoosePlayListener listener;
    /**
     * Selected number of plays, 1 to 9; it starts at 1, so confirming without a pick reports one
     * play.
     */
    private int count = 1;
    /**
     * Cost of one play; the label shows price * count, e.g. price 5 and count 3 gives 15.
     */
    private int price;

    public MachineChoosePlaynumberDialog(@NonNull Context context, int price) {
        super(context);
        this.price = price;
        setContentView(R.layout.dialog_machine_choose_play_number);
        ButterKnife.bind(this);
        // Built after binding, because the button fields are null until ButterKnife.bind has run.
        rbs = new RadioButton[]{rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9};
        tvPrice.setText(String.format("需支付:%d游币", price * count));
    }

    public ChoosePlayListener getListener() {
        return listener;
    }

    public void setListener(ChoosePlayListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6, R.id.rb_7, R.id.rb_8, R.id.rb_9, R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        // Clears every button first and re-checks one at the end, so exactly one stays checked
        // whichever view was clicked.
        for (RadioButton r : rbs) {
            r.setChecked(false);
        }
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The listener is optional; with none set, cancel and confirm only restore the
                // selection.
                if (listener != null) {
                    listener.onCancelClick(this);
                }
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onConfirmClick(this, count);
                }
                break;
            case R.id.rb_1: count = 1; break;
            case R.id.rb_2: count = 2; break;
            case R.id.rb_3: count = 3; break;
            case R.id.rb_4: count = 4; break;
            case R.id.rb_5: count = 5; break;
            case R.id.rb_6: count = 6; break;
            case R.id.rb_7: count = 7; break;
            case R.id.rb_8: count = 8; break;
            case R.id.rb_9: count = 9; break;
        }
        // For cancel and confirm, count is unchanged, so the previous choice is re-checked after
        // the clearing loop.
        rbs[count -1].setChecked(true);
        tvPrice.setText(String.format("需支付:%d游币", price * count));
    }

    /**
     * Adds no shortcut groups and leaves the data list as passed in.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    /**
     * Each callback receives the dialog itself so the caller can dismiss it; the count on confirm
     * is 1 to 9.
     */
    public interface ChoosePlayListener {
        public void onConfirmClick(MachineChoosePlaynumberDialog dialog, int count);

        public void onCancelClick(MachineChoosePlaynumberDialog dialog);
    }
}
