/*
 * Butter Knife view binding for MymessageActivity. After the parent refresh-activity binding runs,
 * it finds the message RecyclerView by id and stores it on the activity, and unbind clears that
 * field after the parent unbinds.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class MymessageActivity_ViewBinding<T extends MymessageActivity> extends BaseRefreshActivity_ViewBinding<T> {

    public MymessageActivity_ViewBinding(T t, View view) {
        super(t, view);
        t.rcvMymessage = Utils.findRequiredViewAsType(view, R.id.rcv_mymessage, "field 'rcvMymessage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MymessageActivity t = (MymessageActivity) this.target;
        super.unbind();
        t.rcvMymessage = null;
    }
}
