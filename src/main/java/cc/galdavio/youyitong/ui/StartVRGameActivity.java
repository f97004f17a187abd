/*
 * A routed screen, reached by the key start_game, that shows a fixed layout under the base toolbar
 * and adds no behaviour of its own.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.RouterActivity;

@RouterActivity("start_game")
public class StartVRGameActivity extends BaseToolBarActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayout() {
        return R.layout.activity_start_game;
    }
}
