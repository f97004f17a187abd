package cc.galdavio.youyitong.module.coinpay;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * A countdown on the main thread: emits time, time - 1, ... 0, one value a second (the first at
 * once), then completes.
 */
public class RxCountDown {

    public static Observable<Integer> countdown(int time) {
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        // each step waits one second on the main thread's clock, then gives the seconds left
        return Observable.range(1, countTime)
                .concatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(final Integer passed) {
                        return Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .map(new Func1<Long, Integer>() {
                                    @Override
                                    public Integer call(Long aLong) {
                                        return countTime - passed;
                                    }
                                });
                    }
                })
                .startWith(countTime);
    }
}
