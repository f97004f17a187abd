package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.AlipyPaymentSignEntity;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.model.CreateOrderEntity;
import cc.galdavio.youyitong.model.PackageCashEntity;
import cc.galdavio.youyitong.model.PayGiftEntity;
import cc.galdavio.youyitong.model.PrepayOrderEntity;
import cc.galdavio.youyitong.model.WXPaymentSignEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Order endpoints. Every value travels as a URL query parameter, also for the POST calls, which
 * send no body. payWXOrder and payAlipayOrder hit the same path and differ only in the result
 * type, so the caller must pick the one matching payType (2 WeChat, 3 Alipay per createOrder). The
 * int parameters such as couponId and cashId are always sent, even when nothing is chosen; a null
 * cardNum drops that key. The order number key is orderNo here, but cancelOrder and packageCash
 * send lowercase orderno.
 */
public interface OrderApiInterface {
    /**
     * 创建订单
     *
     * @param paytype    支付类型,2微信,3支付宝
     * @param storeid    门店id
     * @param goodstype  下单类型,1游戏,2娃娃机,3买房,4买礼品,5买会员卡,8vr游戏,9Vr娃娃机订单,10快速充值,11充值会员,12支付停车费,13快捷登录/注册,50唯卡会
     * @param goodsid    货物标识
     * @param qty        货物数量
     * @param couponid   优惠券id
     * @param cashid     现金券
     * @param scores     席币数量
     * @param cardnum    会员卡号
     */
    @POST("api/unis/order/createOrder")
    Observable<BaseObjectResult<CreateOrderEntity>> createOrder(@Query("payType") int paytype, @Query("storeId") int storeid,
                                                    @Query("goodsType") int goodstype, @Query("goodsId") int goodsid,
                                                    @Query("qty") int qty, @Query("couponId") int couponid,
                                                    @Query("cashId") int cashid, @Query("scores") int scores,
                                                    @Query("cardNum") String cardnum);

    /**
     * 下单之前获取可用于下单的优惠券列表
     *
     * @param goodstype  下单类型
     * @param goodsid    货物标识
     * @param couponType 优惠券类型,1提前支付券,2立即支付券,3到店支付券
     * @param storeid    门店id
     */
    @GET("api/unis/order/getPayTicket")
    Observable<BaseListResult<CouponDetailEntity>> getAvailableCoupon(@Query("goodsType") int goodstype, @Query("goodsId") int goodsid, @Query("couponType") int couponType,
                                                      @Query("storeId") int storeid);

    /**
     * 交易成功后获取门店赠送的礼品,可为空
     *
     * @param orderno 订单号
     */
    @POST("api/unis/ice/newIce")
    Observable<BaseObjectResult<PayGiftEntity>> getPayGift(@Query("orderNo") String orderno);

    /**
     * 提前下单(门店详情创建的订单)
     *
     * @param storeid   门店id
     * @param goodstype 商品类型
     * @param goodsid   货物标识
     * @param qty       货物数量
     * @param couponid  优惠券id
     * @param cashid    现金券
     * @param scores    席币数量
     */
    @POST("api/unis/order/prepayOrder")
    Observable<BaseObjectResult<PrepayOrderEntity>> prepayOrder(@Query("storeId") int storeid, @Query("goodsType") int goodstype,
                                                    @Query("goodsId") int goodsid, @Query("qty") int qty,
                                                    @Query("couponId") int couponid, @Query("cashId") int cashid,
                                                    @Query("scores") int scores);

    /**
     * 支付订单
     *
     * @param orderno 订单号
     * @param paytype 支付类型
     */
    @POST("api/unis/order/payOrder")
    Observable<BaseObjectResult<WXPaymentSignEntity>> payWXOrder(@Query("orderNo") String orderno, @Query("payType") int paytype);

    /**
     * 支付宝支付订单
     *
     * @param orderno 订单号
     * @param paytype 支付类型
     */
    @POST("api/unis/order/payOrder")
    Observable<BaseObjectResult<AlipyPaymentSignEntity>> payAlipayOrder(@Query("orderNo") String orderno, @Query("payType") int paytype);

    /**
     * 取消订单
     *
     * @param orderno 订单号
     */
    @GET("api/unis/Myself/cancellationMyOrder")
    Observable<BaseResult> cancelOrder(@Query("orderno") String orderno);

    /**
     * 退款
     * @param orderno 订单号
     */
    @POST("api/unis/order/refundOrder")
    Observable<BaseResult> refundOrder(@Query("orderNo")String orderno);

    /**
     * 提取现金券
     * @param orderno 订单号
     */
    @GET("api/unis/Myself/myPackagesExchange")
    Observable<BaseObjectResult<PackageCashEntity>> packageCash(@Query("orderno")String orderno);
}
