package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.AlipyPaymentSignEntity;
import cc.galdavio.youyitong.model.CreateVROrderEntity;
import cc.galdavio.youyitong.model.VRGameDetailEntity;
import cc.galdavio.youyitong.model.VRMachineDetailEntity;
import cc.galdavio.youyitong.model.VROrderItemEntity;
import cc.galdavio.youyitong.model.WXPaymentSignEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * VR game orders. The order is identified by an int orderId here, not a String orderNo as in the
 * general order calls. createOrder's result is CreateVROrderEntity itself, not wrapped in
 * BaseObjectResult. As with regular orders, both pay methods share one path and differ only in the
 * result type, so the method must match payType. getGames takes paging values yet yields one
 * VRMachineDetailEntity. All POST values go in the query string.
 */
public interface VRApiInterface {
    /**
     * vr游戏列表
     *
     * @param storeid   门店id
     * @param machineid 设备标识
     */
    @GET("api/unis/vr/gameList")
    Observable<BaseObjectResult<VRMachineDetailEntity>> getGames(@Query("storeId") int storeid, @Query("machineId") int machineid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * vr游戏详情
     *
     * @param storeid 门店id
     * @param gameid  游戏id
     */
    @GET("api/unis/vr/gameDetail")
    Observable<BaseObjectResult<VRGameDetailEntity>> gameDetail(@Query("storeId") int storeid, @Query("gameId") int gameid);

    /**
     * 下vr游戏单
     *
     * @param storeid 门店id
     * @param paytype 支付类型,2微信,3支付宝
     * @param gameid  游戏id
     */
    @POST("api/unis/vr/createOrder")
    Observable<CreateVROrderEntity> createOrder(@Query("storeId") int storeid, @Query("payType") int paytype, @Query("gameId") int gameid);

    /**
     * 支付VR游戏订单
     *
     * @param orderid vr订单id
     * @param paytype 支付方式
     */
    @POST("api/unis/vr/payOrder")
    Observable<BaseObjectResult<AlipyPaymentSignEntity>> payAlipayOrder(@Query("orderId") int orderid, @Query("payType") int paytype);

    /**
     * 支付VR游戏订单
     *
     * @param orderid vr订单id
     * @param paytype 支付方式
     */
    @POST("api/unis/vr/payOrder")
    Observable<BaseObjectResult<WXPaymentSignEntity>> payWXOrder(@Query("orderId") int orderid, @Query("payType") int paytype);

    /**
     * 取消VR游戏订单
     *
     * @param orderid vr订单id
     */
    @POST("api/unis/vr/abolishOrder")
    Observable<BaseResult> cancelOrder(@Query("orderId") int orderid);

    /**
     * 订单列表
     *
     * @param pageNo   页码
     * @param pageSize 分页大小
     */
    @GET("api/unis/vr/orderList")
    Observable<BaseListResult<VROrderItemEntity>> vrOrders(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 订单详情
     *
     * @param orderid 订单标识
     */
    @GET("api/unis/vr/orderInfo")
    Observable<BaseObjectResult<VROrderItemEntity>> vrOrderDetail(@Query("orderId") int orderid);

    /**
     * 发起vr游戏旋转
     *
     * @param orderid 订单id
     */
    @POST("api/unis/vr/gameStart")
    Observable<BaseResult> startGame(@Query("orderId") int orderid);

    /**
     * 退款
     *
     * @param orderid 订单id
     */
    @POST("api/unis/vr/refundOrder")
    Observable<BaseResult> refundOrder(@Query("orderId") int orderid);
}
