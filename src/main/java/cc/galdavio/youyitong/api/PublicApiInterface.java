/*
 * Retrofit GET endpoints for app-wide data not tied to one store: latest version info by app type,
 * ad click reporting, location upload, home page modules and a paged game list. Each returns an
 * RxJava Observable over a shared result type: BaseListResult for lists, BaseObjectResult for
 * single values, and plain BaseResult for reports whose body carries no payload.
 */
package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.AppUpdateVersionInfoEntity;
import cc.galdavio.youyitong.model.HomeFunctionModuleResult;
import cc.galdavio.youyitong.model.MobileGameEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * snapShot takes regionId as a String, while the machine list call passes its region id as an int;
 * gameApps pages with pageNo and pageSize like the other list endpoints.
 */
public interface PublicApiInterface {

    /**
     * 获取app升级信息
     *
     * @param apptype 获取app类型
     */
    @GET("api/unis/Myself/checkVersion")
    Observable<BaseObjectResult<AppUpdateVersionInfoEntity>> getLastVersion(@Query("appType") int apptype);

    /**
     * 广告点击
     *
     * @param id 广告id
     */
    @GET("api/unis/Myself/adViews")
    Observable<BaseResult> adClick(@Query("id") int id);

    /**
     * 上传位置信息
     *
     * @param regionId  城市id
     * @param latitude  坐标
     * @param longitude 坐标
     */
    @GET("api/unis/Basic/snapShot")
    Observable<BaseResult> snapShot(@Query("regionId") String regionId, @Query("latitude") double latitude, @Query("longitude") double longitude);

    /*
      首页功能模块
     */
    @GET("api/unis/Recommended/appModule")
    Observable<BaseObjectResult<HomeFunctionModuleResult>> getHomeFunctionodule();

    /*
     游戏列表
     */
    @GET("api/unis/appGame/appGameList")
    Observable<BaseListResult<MobileGameEntity>> gameApps(@Query("platform") int platform,@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


}
