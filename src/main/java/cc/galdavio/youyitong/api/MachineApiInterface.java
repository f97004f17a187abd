package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.MachineDetailEntity;
import cc.galdavio.youyitong.model.MachineEntity;
import cc.galdavio.youyitong.model.StoreMachineEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for claw machine rooms. Each method returns a cold RxJava 1 Observable, so no
 * request goes out until it is subscribed, and each new subscription sends it again. Paths have no
 * leading slash and resolve under the base URL's path. Query keys are sent exactly as spelled: the
 * store list uses storeId. The int parameters are always sent, while a null serialNo leaves that
 * key out.
 */
public interface MachineApiInterface {
    /**
     * 附近包间列表
     *
     * @param latitude  坐标
     * @param longitude 坐标
     * @param regionid  城市id
     * @param pageNo    分页码
     * @param pageSize  分页大小
     */
    @GET("api/unis/machine/productList")
    Observable<BaseListResult<MachineEntity>> nearMachineProducts(@Query("latitude") double latitude,
                                                              @Query("longitude") double longitude, @Query("regionid") int regionid,
                                                              @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 热门娃娃房间
     *
     * @param pageNo   分页码
     * @param pageSize 分页大小
     */
    @GET("api/unis/machine/hotProductList")
    Observable<BaseListResult<MachineEntity>> hotMachineProducts(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 门店娃娃房间
     *
     * @param storeid  门店id
     * @param pageNo   分页码
     * @param pageSize 分页大小
     */
    @GET("api/unis/machine/storeProductList")
    Observable<BaseListResult<MachineEntity>> storeMachineProducts(@Query("storeId") int storeid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 附近门店娃娃房间
     *
     * @param latitude  坐标
     * @param longitude 坐标
     * @param pageNo    分页码
     * @param pageSize  分页大小
     */
    @GET("api/unis/machine/productStoreList")
    Observable<BaseListResult<StoreMachineEntity>> nearMachineStore(@Query("latitude") double latitude,
                                                              @Query("longitude") double longitude, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 娃娃机房间详情
     *
     * @param productId 房间id
     * @param serialNo  娃娃机序列号
     */
    @GET("api/unis/machine/productInfoAndmachineInfo")
    Observable<BaseObjectResult<MachineDetailEntity>> machineProductDetail(@Query("productId") int productId, @Query("serialNo") String serialNo);


    /**
     * 发起娃娃机游戏
     *
     * @param serialNo 机器序列号
     * @param playNum  游戏次数
     * @param tag      标记
     */
    @GET("api/unis/machine/startCoin")
    Observable<BaseResult> machineCoin(@Query("serialNo") String serialNo, @Query("playNum") int playNum, @Query("tag") int tag);
}
