/*
 * Binds SettingPasswordActivity's views. The constructor assigns both password fields and attaches
 * a click listener on the submit button that calls the activity's onClick. unbind releases every
 * binding. The button itself is kept in a field only so unbind can detach its listener.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class SettingPasswordActivity_ViewBinding<T extends SettingPasswordActivity> extends BaseToolBarActivity_ViewBinding<T> {
    private View btSettingPassword;

    public SettingPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.etSettingPassword = Utils.findRequiredViewAsType(source, R.id.et_setting_password, "field 'etSettingPassword'", EditText.class);
        target.etSettingPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_setting_password_again, "field 'etSettingPasswordAgain'", EditText.class);
        View view;
        // The button is required, so binding fails at once if the layout lacks
        // bt_setting_password.
        view = Utils.findRequiredView(source, R.id.bt_setting_password, "method 'onClick'");
        btSettingPassword = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap leads to a single settingPassword call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.etSettingPassword = null;
        target.etSettingPasswordAgain = null;

        // Detaching the listener stops later taps from reaching the activity after unbinding, and
        // nulling the field drops the view reference.
        btSettingPassword.setOnClickListener(null);
        btSettingPassword = null;
    }
}
