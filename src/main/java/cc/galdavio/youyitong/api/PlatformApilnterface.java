/*
 * Retrofit GET endpoints for a platform-level red packet: check its status for a store, claim one
 * by its id, or drop it. Each returns an RxJava Observable, so the request runs only when
 * something subscribes.
 */
package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.model.RedPackageEntity;
import cc.galdavio.youyitong.model.RedPackageReResultEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every call sends the token as a query parameter, but dropping sends only the token, with no
 * storeid, unlike the check and claim calls.
 */
public interface PlatformApilnterface {
    // 平台红包状态
    @GET("api/unis/Recommended/platformCheckRedPackage")
    Observable<BaseObjectResult<RedPackageEntity>> getPlatformRedPackageStatus(@Query("token") String token, @Query("storeid") int storeid);

    // 领取平台红包
    @GET("api/unis/Recommended/platformGetRedPackage")
    Observable<BaseObjectResult<RedPackageReResultEntity>> getPlatformRedPackage(@Query("token") String token, @Query("storeid") int storeid, @Query("redPackageId") int redPackageId);

    // 放弃平台红包
    @GET("api/unis/Recommended/platformDropRedPackage")
    Observable<BaseObjectResult> dropPlatformRedPackage(@Query("token") String token);
}
