package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.MemberCardEntity;
import cc.galdavio.youyitong.model.MemberCarkDetailEntity;
import cc.galdavio.youyitong.model.VipPackageDetailEntity;
import cc.galdavio.youyitong.model.VipPackageEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Member card calls. The store id's type and key vary by method: int or String, and storeid,
 * storeId or vipstore. Keep each as written. integralConvert sends its amount under score with
 * GET, and ticketConvert under amount with POST. addVipCard puts the mobile number and captcha in
 * the query string. Null String arguments drop their keys, while int arguments are always sent.
 * buyMemberRecord sends the member number under cardNum.
 */
public interface VipCardApiInterface {
    /**
     * 我的会员卡列表
     *
     * @param storeid 门店id
     */
    @GET("api/unis/Myself/myVipCard")
    Observable<BaseListResult<MemberCardEntity>> getMemberCard(@Query("storeId") int storeid);

    /**
     * 添加会员卡(购买会员卡)
     *
     * @param number 手机号码
     * @param code   验证码
     * @param store  门店id
     */
    @POST("api/unis/Myself/addVipCard")
    Observable<BaseResult> addVipCard(@Query("mobile") String number, @Query("captcha") String code, @Query("storeid") int store);

    /**
     * 会员卡详情页
     *
     * @param storeid      会员卡所属门店
     * @param membernumber 会员卡编号
     */
    @GET("api/unis/Myself/vipCardInfo")
    Observable<BaseObjectResult<MemberCarkDetailEntity>> getMemberCarkDetail(@Query("vipstore") String storeid, @Query("membernumber") String membernumber);

    /**
     * 积分、席币互转
     *
     * @param number  转换金额
     * @param leagno  会员号
     * @param storeid 门店id
     */
    @GET("api/unis/Myself/useScoreV2")
    Observable<BaseResult> integralConvert(@Query("score") int number, @Query("leagNo") String leagno, @Query("storeid") String storeid);

    /**
     * 积分、席币互转
     *
     * @param number  转换金额
     * @param leagno  会员号
     * @param storeid 门店id
     */
    @POST("api/unis/Myself/useVipTicketV2")
    Observable<BaseResult> ticketConvert(@Query("amount") int number, @Query("leagNo") String leagno, @Query("storeid") String storeid);

    /**
     * 充值记录
     *
     * @param membernumber 会员号
     * @param pageNo   页码
     * @param pageSize 分页大小
     */
    @GET("api/unis/Myself/purchaseRecord")
    Observable<BaseListResult<VipPackageEntity>> buyMemberRecord(@Query("cardNum") String membernumber, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 删除会员卡
     *
     * @param storeid      门店id
     * @param mobile       手机号码
     * @param cardNumber   会员卡号
     * @param memberNumber 会员号
     */
    @POST("api/unis/Myself/delVipCard")
    Observable<BaseResult> deleteMemberCard(@Query("storeid") int storeid, @Query("mobile") String mobile, @Query("cardNumber") String cardNumber, @Query("memberNumber") String memberNumber);

    /**
     * 检测会员卡
     *
     * @param mobile  手机号码
     * @param storeid 门店id
     */
    @GET("api/unis/Myself/checkVipCard")
    Observable<BaseResult> checkVipCard(@Query("mobile") String mobile, @Query("storeid") String storeid);

    /**
     * 门店会员卡
     *
     * @param storeid  门店id
     * @param pageNo   页码
     * @param pageSize 分页大小
     */
    @POST("api/unis/stores/getVipTicket")
    Observable<BaseListResult<VipPackageEntity>> getStoreVipPackage(@Query("storeid") int storeid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 门店会员卡详情
     *
     * @param setcoinno 编号
     * @param storeid   门店id
     */
    @GET("api/unis/stores/memberPackageInfo")
    Observable<BaseObjectResult<VipPackageDetailEntity>> getStoreVipPackageDetail(@Query("setcoinno") String setcoinno, @Query("storeId") int storeid);
}
