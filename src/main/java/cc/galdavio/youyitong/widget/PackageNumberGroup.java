/*
 * Works as a quantity stepper: minus and plus buttons change a count shown in a text view. Clicks
 * keep the count at least 1 and, when a limit is set, at most that limit. The click handler edits
 * the count and refreshes the label, while setNumber writes the count directly.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;

public class PackageNumberGroup extends LinearLayout {
    @BindView(R.id.tv_package_number)
    TextView tvPackageNumber;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Maximum allowed count; 0 or less means there is no cap.
     */
    private int limit = 0;
    /**
     * Current count, starting at 1.
     */
    private int number = 1;

    public PackageNumberGroup(Context context) {
        super(context);
        initWithContext(context);
    }

    public PackageNumberGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public PackageNumberGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        LayoutInflater.from(context).inflate(R.layout.package_number_group, this, true);
        ButterKnife.bind(this);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Stores the count as given, with no check against 1 or the limit; the bounds are applied only
     * by later clicks.
     */
    public void setNumber(int number) {
        this.number = number;
        tvPackageNumber.setText(String.valueOf(number));
    }

    @OnClick({R.id.iv_minus, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // Minus never goes below 1; at 1 it only rewrites the label.
                if (number > 1) {
                    number--;
                }
                tvPackageNumber.setText(String.valueOf(number));
                break;
            case R.id.iv_add:
                // With limit 3, plus turns 2 into 3, while plus at 3 shows the limit toast and
                // keeps 3. A count set above the limit through setNumber is pulled down to the
                // limit here.
                if (limit > 0) {
                    if (number < limit) {
                        number++;
                    } else {
                        Toast.makeText(getContext(), String.format("限购%s份", limit), Toast.LENGTH_SHORT).show();
                        number = limit;
                    }
                } else {
                    // Without a limit, plus always increments.
                    number++;
                }
                tvPackageNumber.setText(String.valueOf(number));
                break;
            default:
                break;
        }
    }
}
