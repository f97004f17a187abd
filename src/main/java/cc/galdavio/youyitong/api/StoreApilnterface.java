/*
 * Retrofit GET endpoints for a store's red packet under the stores path: check status, claim by
 * id, or drop. Each returns an RxJava Observable.
 */
package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.model.RedPackageEntity;
import cc.galdavio.youyitong.model.RedPackageReResultEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Unlike the platform drop call, dropRedPackage here also sends storeid alongside the token.
 */
public interface StoreApilnterface {
    // 门店红包状态
    @GET("api/unis/stores/checkRedPackage")
    Observable<BaseObjectResult<RedPackageEntity>> getRedPackageStatus(@Query("token") String token, @Query("storeid") int storeid);

    // 领取门店红包
    @GET("api/unis/stores/getRedPackage")
    Observable<BaseObjectResult<RedPackageReResultEntity>> getRedPackage(@Query("token") String token, @Query("storeid") int storeid, @Query("redPackageId") int redPackageId);

    // 放弃门店红包
    @GET("api/unis/stores/dropRedPackage")
    Observable<BaseObjectResult> dropRedPackage(@Query("token") String token,@Query("storeid") int storeid);
}
