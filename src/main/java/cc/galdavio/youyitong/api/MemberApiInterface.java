/*
 * Declares a Retrofit GET endpoint that fetches an unread message count, wrapped in an RxJava
 * Observable.
 */
package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseObjectResult;

import retrofit2.http.GET;

import rx.Observable;

public interface MemberApiInterface {

    /**
     *  未读消息
     *
     */
    @GET("api/unis/Myself/checkIsRead")
    Observable<BaseObjectResult<Integer>> getUnReadMessageCount();

}
