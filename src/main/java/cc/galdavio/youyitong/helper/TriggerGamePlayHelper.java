package cc.galdavio.youyitong.helper;

import android.content.Context;

import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.GameTriggerPlayAsyncTask;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Reports in the background that the member starts a game (it counts for the game tasks). The
 * answer is not shown: starting the game does not wait for it.
 */
public class TriggerGamePlayHelper {

    public static void triggerGamePlay(Context ctx, String token, String gameId) {
        new GameTriggerPlayAsyncTask(ctx, new AsyncTaskResultListener<BaseResult>() {
            @Override
            public void onAsyncTaskSuccess(BaseResult result) {
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
            }
        }, token, gameId).execute();
    }
}
