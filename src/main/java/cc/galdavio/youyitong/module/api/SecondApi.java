/*
 * Declares Retrofit service contracts grouped by feature: coin payment and machine lookup,
 * tickets, game logs and rankings, and cloud activities. Each method sends a form-encoded POST to
 * its relative path, with the caller's map entries as body fields. The method query in each path
 * picks the server operation. Results come back as an RxJava Observable of a wrapper type that the
 * converter fills from the response body, and the request runs when the Observable is subscribed.
 * The nested interfaces share no state and need no call order, and each one must be passed to
 * Retrofit.create separately to get an implementation.
 */
package cc.galdavio.youyitong.module.api;

import cc.galdavio.youyitong.module.basemodel.SecondBaseListResult;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreDetailEntity;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreEntity;
import cc.galdavio.youyitong.module.coinpay.model.CoinPayMachineInfoEntity;
import cc.galdavio.youyitong.module.coinpay.model.OrderLookEntity;
import cc.galdavio.youyitong.module.coinpay.model.PayTypeEntity;
import cc.galdavio.youyitong.module.gamerecord.model.GameRankingItemEntity;
import cc.galdavio.youyitong.module.gamerecord.model.MGL_DetailsEntity;
import cc.galdavio.youyitong.module.gamerecord.model.MTRankingEntity;
import cc.galdavio.youyitong.module.gamerecord.model.MachineStatusEntity;
import cc.galdavio.youyitong.module.gamerecord.model.NewestGLEntity;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreRecordEntity;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreTicketEntity;
import cc.galdavio.youyitong.module.gamerecord.model.ScoringTypeSortEntity;
import cc.galdavio.youyitong.module.gamerecord.model.TicketCountEntity;
import cc.galdavio.youyitong.module.gamerecord.model.TicketIAccountEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SecondApi {

    /**
     * Payment endpoints under Pay/game, plus one machine-state check under Equipment/get; the
     * order-add call's payload is a bare Integer rather than an entity.
     */
    interface CoinPayManager {

        String action_check_payType = "RuanJieApi/Pay/game?method=PayType";

        String action_coinpay_order_look = "RuanJieApi/Pay/game?method=iot_order_Look";

        String action_coinpay_order_add = "RuanJieApi/Pay/game?method=iot_order_Add";

        String action_coinpay_machineInfo = "RuanJieApi/Pay/game?method=machineType";
        
        String action_checkMatchScanCodeState = "RuanJieApi/Equipment/get?method=CheckMatchScanCodeState";

        @FormUrlEncoded
        @POST(action_check_payType)
        Observable<WrapperResult<PayTypeEntity>> check_payType(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_coinpay_order_look)
        Observable<WrapperResult<OrderLookEntity>> coinpay_order_look(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_coinpay_order_add)
        Observable<WrapperResult<Integer>> coinpay_order_add(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_coinpay_machineInfo)
        Observable<WrapperResult<CoinPayMachineInfoEntity>> coinpay_machineInfo(@FieldMap Map<String, String> para);
        
        
        /**
         * Unlike ApiGameManager.matchScanCodeState, this uses the CheckMatchScanCodeState path and
         * returns a typed MachineStatusEntity payload.
         */
        @FormUrlEncoded
        @POST(action_checkMatchScanCodeState)
        Observable<WrapperResult<MachineStatusEntity>> checkMatchScanCodeState(@FieldMap Map<String, String> para);

    }


    /**
     * Ticket endpoints under Gamelog/get: lists and counts, the NEW_ list variants, and an
     * exchange call.
     */
    interface ApiTicketManager {

        String action_MGL_Ticket_List = "RuanJieApi/Gamelog/get?method=MGL_Ticket_List";

        String action_MGL_Ticket_Count = "RuanJieApi/Gamelog/get?method=MGL_Ticket_Count";

        String action_GLexchange = "RuanJieApi/Gamelog/get?method=GLexchange";

        String action_New_Ticket_List = "RuanJieApi/Gamelog/get?method=NEW_Ticket_List";

        String action_New_MGL_Ticket_List = "RuanJieApi/Gamelog/get?method=NEW_MGL_Ticket_List";

        @FormUrlEncoded
        @POST(action_MGL_Ticket_List)
        Observable<WrapperResult<TicketIAccountEntity>> mGL_Ticket_List(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_MGL_Ticket_Count)
        Observable<WrapperResult<TicketCountEntity>> mGL_Ticket_Count(@FieldMap Map<String, String> para);

        /**
         * Declared with a raw WrapperResult, so the payload gets no concrete type and Gson fills
         * it with generic maps, lists, strings or numbers.
         */
        @FormUrlEncoded
        @POST(action_GLexchange)
        Observable<WrapperResult> exchagneRake(@FieldMap Map<String, String> para);

        /**
         * The payload is expected to be a JSON array, with each element converted into a
         * PlatStoreRecordEntity.
         */
        @FormUrlEncoded
        @POST(action_New_Ticket_List)
        Observable<WrapperResult<List<PlatStoreRecordEntity>>> mNew_Ticket_List(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_New_MGL_Ticket_List)
        Observable<WrapperResult<PlatStoreTicketEntity>> mNew_GL_Ticket_List(@FieldMap Map<String, String> para);

    }


    /**
     * Game-log endpoints; the scan-state call uses Equipment/get and the rest use Gamelog/get.
     */
    interface ApiGameManager {

        //  扫码 ... 查询该机子现在状态
        String action_matchScanCodeState = "RuanJieApi/Equipment/get?method=MatchScanCodeState";
        //查询最新游戏流水记录
        String action_newestGL = "RuanJieApi/Gamelog/get?method=NewestGL";
        //当前机型最新玩家排行榜
        String action_mTRanking = "RuanJieApi/Gamelog/get?method=MTRanking";
        //游戏结束后详情
        String action_mGL_Details = "RuanJieApi/Gamelog/get?method=MGL_Details";

        String action_gameRanking = "RuanJieApi/Gamelog/get?method=GameRanking";
        
        /**
         * The server method sent here is GameRankingTop, which the constant and method names do
         * not echo.
         */
        String action_scoringTypeSort = "RuanJieApi/Gamelog/get?method=GameRankingTop";

        /**
         * Raw WrapperResult, so any payload arrives untyped; compare the typed
         * checkMatchScanCodeState in CoinPayManager.
         */
        @FormUrlEncoded
        @POST(action_matchScanCodeState)
        Observable<WrapperResult> matchScanCodeState(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_newestGL)
        Observable<WrapperResult<NewestGLEntity>> newestGL(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_mTRanking)
        Observable<WrapperResult<MTRankingEntity>> mTRanking(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_mGL_Details)
        Observable<WrapperResult<MGL_DetailsEntity>> mGL_Details(@FieldMap Map<String, String> para);

        /**
         * The only method wrapped in SecondBaseListResult instead of WrapperResult, so its
         * response JSON must match that wrapper's shape.
         */
        @FormUrlEncoded
        @POST(action_gameRanking)
        Observable<SecondBaseListResult<GameRankingItemEntity>> gameRanking(@FieldMap Map<String, String> para);
        
        @FormUrlEncoded
        @POST(action_scoringTypeSort)
        Observable<WrapperResult<ScoringTypeSortEntity>> scoringTypeSort(@FieldMap Map<String, String> para);

    }

    /**
     * Cloud activity list and detail endpoints under Yun/get; the list payload is a JSON array of
     * CloundScoreEntity.
     */
    interface CloundScoreManager {

        String action_cloundScore = "RuanJieApi/Yun/get?method=YunActivityList";

        String action_cloundScoreDetail = "RuanJieApi/Yun/get?method=YunActivityDetails";

        @FormUrlEncoded
        @POST(action_cloundScore)
        Observable<WrapperResult<List<CloundScoreEntity>>> cloundScore(@FieldMap Map<String, String> para);

        @FormUrlEncoded
        @POST(action_cloundScoreDetail)
        Observable<WrapperResult<CloundScoreDetailEntity>> cloundScoreDetail(@FieldMap Map<String, String> para);

    }

}
