/*
 * Declares the Retrofit service for the app's backend, where each abstract method maps to one HTTP
 * endpoint and returns an RxJava 1 Observable of a result wrapper. Parameters travel as query
 * strings, path segments or multipart parts. Single objects come back wrapped in BaseObjectResult,
 * lists in BaseListResult, and plain acknowledgements in BaseResult, while a few endpoints decode
 * into their own types. No request is sent until a caller subscribes. Several server paths are
 * declared more than once, with other parameter sets or result models, so one path can be decoded
 * into different shapes.
 */
package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.ActivityInformationEntity;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.model.CheckTokenEntity;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.model.IntegralTaskEntity;
import cc.galdavio.youyitong.model.LiveUserEntity;
import cc.galdavio.youyitong.model.MachineDetailEntity;
import cc.galdavio.youyitong.model.MachineEntity;
import cc.galdavio.youyitong.model.MessageDetailEntity;
import cc.galdavio.youyitong.model.MyMessageEntity;
import cc.galdavio.youyitong.model.NearActivityEntity;
import cc.galdavio.youyitong.model.NearStoreEntity;
import cc.galdavio.youyitong.model.OrderlistBean;
import cc.galdavio.youyitong.model.PackageCashEntity;
import cc.galdavio.youyitong.model.PackageDetailEntity;
import cc.galdavio.youyitong.model.PackageOrderEntity;
import cc.galdavio.youyitong.model.PrizeResultEntity;
import cc.galdavio.youyitong.model.QRCodeStatus;
import cc.galdavio.youyitong.model.ScoreCoinEntity;
import cc.galdavio.youyitong.model.SearchAllEntity;
import cc.galdavio.youyitong.model.ServiceCityEntity;
import cc.galdavio.youyitong.model.SetPhoEntity;
import cc.galdavio.youyitong.model.StoreDetailEntity;
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.model.StoreMachineEntity;
import cc.galdavio.youyitong.model.StorePackageEntity;
import cc.galdavio.youyitong.result.IntegralResult;
import cc.galdavio.youyitong.result.LoginResult;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiInterface {

    /**
     * 短信登录
     */
    @POST("api/unis/Myself/loginUser")
    Observable<LoginResult> smsLogin(@Query("pushId") String pushId,
                                     @Query("mobile") String mobile,
                                     @Query("captcha") String captcha ,
                                     @Query("os")String checkUUID);

    /**
     * 密码登录
     */

    @POST("api/unis/Myself/loginPassword")
    Observable<LoginResult> passwordLogin(@Query("pushId") String pushId ,
                                          @Query("mobile") String mobile ,
                                          @Query("password") String password );

    /**
     * 设置密码
     */
    @POST("api/unis/Myself/setPassword")
    Observable<BaseResult> settingPassword(@Query("password")String password);

    /**
     * 更改手机号
     */
    @POST("api/unis/Myself/updateMobile")
    Observable<BaseResult> alterMobile(@Query("mobile")String mobile ,@Query("captcha")String captcha);


    /**
     * 更改密码
     */
    @POST("api/unis/Myself/updatePassword")
    Observable<BaseResult> updatePassword(@Query("password")String password ,
                                          @Query("mobile")String mobile ,
                                          @Query("captcha")String captcha);

    /**
     * 更改姓名
     */
    @POST("api/unis/Myself/updateName")
    Observable<BaseResult> alterName(@Query("name")String name);


    /**
     * 更改头像
     */
    @Multipart
    @POST("api/unis/Myself/updatePhoto")
    Observable<SetPhoEntity> uploadAvatar(@Part("file\"; filename=\"image.jpg\"") RequestBody iconfile);

    /**
     * 签到
     */
    @GET("api/unis/Myself/getIntegral")
    Observable<BaseResult> signIn();

    /**
     * 获取用户积分数据
     */
    @GET("api/unis/Myself/scroeCoinList")
    Observable<IntegralResult> getIntegralList(@Query("type") int type ,
                                               @Query("pageNo")int pageNo ,
                                               @Query("pageSize")int pageSize);


    /**
     * 获取签到任务列表
     */
    @GET("api/unis/Myself/tasklist")
    Observable<BaseListResult<IntegralTaskEntity>> taskList();

    /**
     * 获取机器列表
     */
    @GET("api/unis/machine/productList")
    Observable<BaseListResult<MachineEntity>> getMachine(@Query("latitude")double latitude,
                                                         @Query("longitude")double longitude,
                                                         @Query("regionid")int regionid,
                                                         @Query("pageNo")int page,
                                                         @Query("pageSize")int pageSize );

    /**
     * 发送短信验证码
     */
    @POST("api/sms/captcha/get/{mobile}")
    Observable<BaseResult> sendSms(@Path("mobile")String mobile);

    /**
     * 验证短信验证码
     *
     * @param mobile
     * @param code   验证码
     */
    @POST("api/sms/captcha/check/{mobile}/{captcha}")
    Observable<BaseResult> verifySms(@Path("mobile") String mobile, @Path("captcha") String code);

    /**
     * 各种type 的店铺列表，分页
     *
     * @param rigionId  区域ID
     * @param longitude 经度
     * @param latitude  纬度
     * @param pageNo    页码
     * @param pageSize  每页个数
     */
    @GET("api/unis/stores/List")
    Observable<BaseListResult<StoreItemEntity>> getStores(@Query("regionid") int rigionId, @Query("longitude") double longitude, @Query("latitude") double latitude, @Query("pageNo")int pageNo, @Query("pageSize")int pageSize);

    /**
     * 开放出行的区域列表
     */
    @GET("api/unis/region/regionListData")
    Observable<BaseListResult<ServiceCityEntity>> getOpenRegions();

    /**
     * 获取分享，收藏，添加浏览量Id与type为必传参数,分享操作时返回分享链接， Id为当前对应点击的ID
     *String type  int         操作浏览 进行收藏到时进行传递（1.机器|2.店铺|3.套餐|4.活动|5.优惠券)
     *String id  int           各种类型的Id
     */
    @POST("api/unis/Find/addViewShare")
    Observable<BaseResult> addNumber(@Query("type") int type ,@Query("id") int id);

    /**
     * 获取机柜详情
     */
    @GET("api/unis/Find/cabinetinfo")
    Observable<BaseObjectResult<MachineDetailEntity>> getMachineDetail(@Query("id")int id);

    /**
     * 用户收藏列表
     *
     * @param pageNo   页码
     * @param pageSize 每页个数
     */
    @POST("api/unis/Myself/userCollect")
    Observable<BaseListResult<StoreItemEntity>> myCollect(@Query("pageNo")int pageNo, @Query("pageSize")int pageSize);

    /**
     * 收藏
     *
     * @param favoriteId  收藏ID
     * @param isDelete  是否是删除收藏(1是/传删除收藏)
     * 名称  类型 是否必传 描述
     * favoriteId Int 否 type为1收藏机器必传| 为2收藏店铺必传
     * isDelete String 否 为1或不为1判定本次操作为收藏或删除收藏(1.店铺/传删除收藏)
     */
    @POST("api/unis/Myself/collectStore")
    Observable<BaseResult> storeCollect(@Query("favoriteId")String favoriteId, @Query("isDelete")String isDelete);

    /**
     * 获取用户优惠券
     */
    @GET("api/unis/Myself/myTicketList")
    Observable<BaseListResult<CouponDetailEntity>> getCouponList(@Query("type") int type,@Query("status") int status);

    /**
     * 删除用户优惠券
     */
    @GET("api/unis/Myself/delTicket")
    Observable<BaseResult> deleteMyTicket(@Query("id")int id);

    /**
     * 接收指定优惠券
     */
    @POST("ticket")
    Observable<BaseResult> receiveStoreCoupon(@Query("id")int id);


    /**
     * 机器优惠券,或者公告
     *
     * @param beacons 蓝牙id参数
     * @param latitude  纬度
     * @param longitude
     */
    @POST("api/unis/prize/prize")
    Observable<BaseObjectResult<PrizeResultEntity>> getPrize(@Query("beacons") String beacons, @Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * 查询玩机器时是否可以使用二维码开门
     * @param key
     * @return
     */
    @GET("api/unis/Myself/CodeStatus")
    Observable<BaseObjectResult<QRCodeStatus>> isUseQRCode(@Query("code") String key);

    /**
     * 反馈
     * // 1.优惠券，2.机器，3.店铺，4.App，5.找机器，其他 type type
     *
     * @param type
     * @param storeId 当type=1，storeId必传    // storeId Int  否  店铺id
     * @param content 类容       // content string   是
     * @param contact 联系方式     // contact string    是
     * @param files   上传的图片
     */
    @Multipart
    @POST("api/unis/Myself/insertFeedback")
    Observable<BaseResult> feedback(@Query("type") int type, @Query("storeId") int storeId, @Query("content") String content, @Query("contact") String contact, @Part("file\"; filename=\"image.jpg\"") RequestBody... files);


    /**
     * 反馈（不带图片）
     * @param type
     * @param storeId
     * @param content
     * @param contact
     * @return
     */
    @POST("api/unis/Myself/insertFeedback")
    Observable<BaseResult> feedback(@Query("type") int type, @Query("storeId") int storeId, @Query("content") String content, @Query("contact") String contact);


    /**
     * 优惠券详情
     */
    @GET("api/unis/stores/ticketInfo")
    Observable<BaseObjectResult<CouponDetailEntity>> getCouponDetail(@Query("type") int type, @Query("id") int id , @Query("storeid") int storeid);

    /**
     * 删除消息
     */
    @GET("api/unis/Myself/delMessage")
    Observable<BaseResult> deteleMessage(@Query("messageId")String id);

    /**
     * 获取消息列表
     */
    @POST("api/unis/Myself/messageList")
    Observable<BaseListResult<MyMessageEntity>> getMessageList(@Query("pageNo")int pageNo, @Query("pageSize")int pageSize);

    /**
     * 获取消息详情
     *
     * @param messageId
     */
    @POST("api/unis/Myself/messageInfo")
    Observable<BaseObjectResult<MessageDetailEntity>> getMessageDetail(@Query("messageId") int messageId);

    /**
     * 活动列表
     * @param storeid
     * @param type
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("api/unis/stores/activityListData")
    Observable<BaseListResult<ActivityInformationEntity>> getStoreActivity(@Query("storeid")int storeid,@Query("type")int type ,@Query("pageNo")int pageNo , @Query("pageSize")int pageSize);

    /**
     * 活动详情
     *
     * @param id
     */
    @GET("api/unis/stores/activityList")
    Observable<BaseListResult<ActivityInformationEntity>> getStoreActivityDetail(@Query("id") int id);

    /**
     * ads的数据接口
     *
     * @param type     int     1    1.首页，2.找机器，3.优惠活动，4.店铺（在传值时storeid需必传）
     * @param version  否     版本号
     * @param storeid  可选   当type==4,必传
     * @param platform 否    0为安卓,1为ios
     */
    @POST("api/unis/Myself/adData")
    Observable<BaseListResult<BannerEntity>> getAds(@Query("type") int type, @Query("storeid") int storeid, @Query("version") String version, @Query("platform") int platform);
    /**
     * Same adData request as the overload above, without storeid. The doc above requires storeid
     * only for type 4, so this form suits the other ad types, and Retrofit sends just type,
     * version and platform.
     */
    @POST("api/unis/Myself/adData")
    Observable<BaseListResult<BannerEntity>> getAds(@Query("type") int type, @Query("version") String version, @Query("platform") int platform);

    /**
     * 查询需求优惠券
     *
     * @param regionId 城市id
     * @param pageNo
     * @param pageSize
     * @param allexchange // 是否支持任意兑换(1为全部)
     */
    @GET("api/unis/Recommended/cabinetInfo")
    Observable<BaseListResult<CouponDetailEntity>> getRecommendCoupon(@Query("regionid") int regionId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("allexchange") int allexchange);


    /**
     * 某一店铺的优惠券列表列表
     *
     * @param storeid 店铺id
     * @param pageNo
     * @param pageSize
     * @param allexchange // 是否支持任意兑换(1为全部)
     */
    @GET("api/unis/stores/ticketListData")
    Observable<BaseListResult<CouponDetailEntity>> getStoreCoupon(@Query("storeid") int storeid  ,@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("allexchange") int allexchange );


    /**
     * 店铺优惠券列表
     */
    @GET("api/unis/stores/ticketListData")
    Observable<BaseListResult<CouponDetailEntity>> getStoreCoupon(@Query("storeid") int storeid);

    /**
     * 获取店铺的套餐列表
     */
    @GET("api/unis/stores/comboListData")
    Observable<BaseListResult<StorePackageEntity>> getStorePackage(@Query("storeid") int id ,@Query("pageNo") int pageNo , @Query("pageSize") int pageSize);
    /**
     * Builds exactly the same request as getStorePackage, with the same path, queries and result
     * type; only the method name differs.
     */
    @GET("api/unis/stores/comboListData")
    Observable<BaseListResult<StorePackageEntity>> getStorePackages(@Query("storeid") int id,@Query("pageNo") int pageNo , @Query("pageSize") int pageSize);

    /**
     * 获取店铺套餐详情
     */
    @GET("api/unis/stores/comboList")
    Observable<BaseObjectResult<PackageDetailEntity>> getStorePackageDetail(@Query("id") int id);


    /**
     * 获取可用优惠券
     */
    @POST("api/unis/Basic/payTicket")
    Observable<BaseListResult<CouponDetailEntity>> getVailableCoupon(@Query("storeid") int storeid);

    /**
     * 获取店铺照片
     */
    @GET("api/unis/stores/photos")
    Observable<BaseListResult<String>> getStorePhotos(@Query("id") int id);


    /**
     * 搜索 获取全部
     * user=1,
     * store=2,
     * cabinet=3,
     * activity=4,
     */
    @GET("api/unis/search/cabinetList")
    Observable<BaseObjectResult<SearchAllEntity>> searchAll(@Query("type") int type , @Query("name") String name , @Query("regionid") int regionid, @Query("pageNo") int pageNo , @Query("pageSize") int pageSize);

    /**
     * 搜索 获取所需活动
     * user=1,
     * store=2,
     * cabinet=3,
     * activity=4,
     */
    @GET("api/unis/search/cabinetList")
    Observable<BaseListResult<ActivityInformationEntity>> searchInformation(@Query("type") int type , @Query("name") String name  , @Query("regionid") int regionid , @Query("pageNo") int pageNo , @Query("pageSize") int pageSize);

    /**
     * 搜索 获取所需机器
     * user=1,
     * store=2,
     * cabinet=3,
     * activity=4,
     */
    @GET("api/unis/search/cabinetList")
    Observable<BaseListResult<MachineEntity>> searchMachine(@Query("type") int type , @Query("name") String name , @Query("regionid") int regionid, @Query("pageNo") int pageNo , @Query("pageSize") int pageSize);

    /**
     * 搜索 获取所需店铺
     * user=1,
     * store=2,
     * cabinet=3,
     * activity=4,
     */
    @GET("api/unis/search/cabinetList")
    Observable<BaseListResult<StoreItemEntity>> searchStore(@Query("type") int type , @Query("name") String name , @Query("regionid") int regionid, @Query("pageNo") int pageNo , @Query("pageSize") int pageSize);


    /**
     * 获取发现推荐列表
     *    0毫无作用，查询物理位置的机器 1 1||2，查询全部机器，该type下只差店铺 2 3||4，查询全部店铺，该type下只差机器 3 5，查询推荐列表
     */
    @GET("api/unis/Find/Finddata")
    Observable<BaseListResult<MachineEntity>> recommendMachine(@Query("longitude")double longitude ,@Query("latitude")double latitude,@Query("type")int type , @Query("regionId")int regionid);

    /**
     * 获取发现推荐列表
     * 0毫无作用，查询物理位置的机器 1 1||2，查询全部机器，该type下只差店铺 2 3||4，查询全部店铺，该type下只差机器 3 5，查询推荐列表
     */
    @GET("api/unis/Find/Finddata")
    Observable<BaseListResult<NearActivityEntity>> recommendActivity(@Query("longitude") double longitude ,@Query("latitude")double latitude,@Query("type")int type , @Query("regionId")int regionid);

    /**
     * Fetches a paged list of activities for a region from the Recommended path. It decodes the
     * same NearActivityEntity model as recommendActivity but takes only a region id, with no
     * coordinates or type.
     */
    @GET("api/unis/Recommended/activityList")
    Observable<BaseListResult<NearActivityEntity>> getNearActivity(@Query("regionid") int regionid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取首页推荐列表
     */
    @GET("api/unis/Recommended/chooseStores")
    Observable<BaseListResult<NearStoreEntity>> getStore(@Query("regionid") int regionid , @Query("latitude") double latitude , @Query("longitude") double longitude , @Query("pageNo") int pageNo , @Query("pageSize") int pageSize);

    /**
     * 找机器列表
     */
    @GET("api/unis/Recommended/storeGame")
    Observable<BaseListResult<StoreMachineEntity>> getStoreMachine(@Query("latitude") double latitude ,@Query("longitude")  double longitude , @Query("regionid") int regionid , @Query("pageNo") int pageNo , @Query("pageSize") int pageSize);

    /**
     * 获取店铺的机器列表
     */

    @GET("api/unis/Find/stroeCabinetlist")
    Observable<BaseListResult<MachineEntity>> storeMachine(@Query("id") int id , @Query("pageNo") int pageNo , @Query("pageSize") int pageSize);


    /**
     * 根据条件搜索店铺
     *
     * @param machineid
     * @param longitude
     * @param latitude
     * @param pageNo
     * @param pageSize
     */
    @GET("api/unis/stores/fitStores")
    Observable<BaseListResult<StoreItemEntity>> getExamineStores(@Query("id") String  machineid, @Query("longitude") double longitude, @Query("latitude") double latitude, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取商家详情（包括第一遍活动、优惠券、套餐）
     * id  是  店铺id
     */
    @GET("api/unis/stores/storesList")
    Observable<BaseObjectResult<StoreDetailEntity>> getStoreDetail(@Query("id") int id);


    /**
     * 获取金、银币
     */
    @GET("api/unis/Myself/findScoreCoin")
    Observable<ScoreCoinEntity> getCoinScore();


    /**
     * 获取直播用户信息
     *
     * @param storeId
     */
    @POST("api/live/user/get")
    Observable<BaseObjectResult<LiveUserEntity>> getCoinRatio(@Query("storeid") Integer storeId);

    /**
     * 获取可用的套餐
     */
    @GET("api/unis/stores/comboList")
    Observable<BaseObjectResult<PackageDetailEntity>> getPackageDetail(@Query("id") int id ,@Query("storeid") int storeid);


    /**
     * 套餐兑换券
     */
    @POST("api/unis/stores/ticketList")
    Observable<BaseObjectResult<CouponDetailEntity>> receiveCoupon(@Query("type")int type, @Query("storeid") int storeid , @Query("id")int id);

    /**
     * Posts just a store id to planOrder and decodes a list of CouponDetailEntity, the same shape
     * that getVailableCoupon returns for a store.
     */
    @POST("api/unis/Basic/planOrder")
    Observable<BaseListResult<CouponDetailEntity>> planOrder(@Query("storeid")int storeid);


    /**
     * 获取我的套餐列表
     * type Int 1 已兑换 2 未兑换
     * pageNo Int 页码
     * pageSize Int 页数
     */
    @GET("api/unis/Myself/myPackages")
    Observable<BaseListResult<OrderlistBean> > getPackage(@Query("type") int type , @Query("pageNo") int pageNo , @Query("pageSize") int pageSize);


    /**
     * 获取我的优惠券详情
     */
    @GET("api/unis/stores/myTicketinfo")
    Observable<BaseObjectResult<CouponDetailEntity>> getMyCouponDetail(@Query("id") int id);


    /**
     * 验证token
     */
    @POST("api/unis/Myself/checkTokenValid")
    Observable<BaseObjectResult<CheckTokenEntity>> checkTokenValid(@Query("token") String token);


    /**
     * 设置密码（短信）
     */
    @POST("ticket")
    Observable<BaseResult> settingPassword(@Query("password") int password,@Query("token")String token);


    /**
     * 兑换我的优惠券
     * 名称  类型 是否必传 描述
     * id String 是 优惠券ID
     */
    @GET("api/unis/Myself/myTicketExchange")
    Observable<BaseObjectResult<PackageCashEntity>> cashCoupon(@Query("id")String  id);

    /**
     * 获取套餐信息接口
     */
    @GET("api/unis/Myself/myPackagesInfo")
    Observable<BaseObjectResult<PackageOrderEntity>> getPackageOrder(@Query("orderno")String packageId);

    /**
     * 获取可选店铺列表
     */
    @GET("api/unis/Myself/vipStore")
    Observable<BaseListResult<StoreItemEntity>> getChooseStores();
}
