/*
 * Static helpers that turn server response lists into flat lists of row entities, with extra rows
 * inserted between groups. getIntegralData splits points records by calendar day and
 * getPackageData splits orders by store, each comparing every record only with its immediate
 * neighbour. getNearEntity and getStoreEntity join several source lists into one typed list, with
 * title rows between the sections. getCollectData and getNemberCarkRecordData return fixed counts
 * of default-constructed entities. The class holds no state, and its private constructor blocks
 * instantiation.
 */
package cc.galdavio.youyitong.data;

import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.model.CouponVoucherEntity;
import cc.galdavio.youyitong.model.IntegralContent;
import cc.galdavio.youyitong.model.IntegralEntity;
import cc.galdavio.youyitong.model.MachineEntity;
import cc.galdavio.youyitong.model.NearActivityEntity;
import cc.galdavio.youyitong.model.NearEntity;
import cc.galdavio.youyitong.model.NemberCarkPackageEntity;
import cc.galdavio.youyitong.model.NemberCarkRecordEntity;
import cc.galdavio.youyitong.model.OrderlistBean;
import cc.galdavio.youyitong.model.PackageEntity;
import cc.galdavio.youyitong.model.StoreEntity;
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.model.StorePackageEntity;

import com.dorsaro.fastlibs.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DataServer {
    private DataServer() {
    }

    /**
     * 获取积分数据
     */
    public static List<IntegralEntity> getIntegralData(List<IntegralContent> body, long systemTime){
        List<IntegralEntity> data = new ArrayList<>();
        // Days are compared as yyyy-MM-dd strings in the device's default time zone, so two times
        // count as the same day exactly when their formatted strings are equal.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if(body.size()!=0){
            // The times are multiplied by 1000 to get milliseconds, so the code treats them as
            // seconds; the long literal keeps the product in long arithmetic.
            String onlinetime= TimeUtils.milliseconds2String(systemTime*1000L,format);
            String firstBodyTime=TimeUtils.milliseconds2String(body.get(0).getAdd_time()*1000L,format);
            // A leading day entry (flagged true) is added only when the first record's day differs
            // from the systemTime day, so a list that begins with records from that day starts
            // with no day entry.
            if(!onlinetime.equals(firstBodyTime)){
                data.add(new IntegralEntity(true,TimeUtils.milliseconds2String(body.get(0).getAdd_time()*1000L,format)));
            }
            // Each record is followed by a day entry for the next record when the days differ, and
            // the last record has no follower. For records on days A, A, B this gives [A entry if
            // A is not the systemTime day, r0, r1, B entry, r2]. A day that returns after another
            // day gets a second entry.
            for(int i=0;i<body.size();i++){
                if(i!=body.size()-1){
                    data.add(new IntegralEntity(body.get(i)));
                    String currentTime=TimeUtils.milliseconds2String(body.get(i).getAdd_time()*1000L,format);
                    String nextTime=TimeUtils.milliseconds2String(body.get(i+1).getAdd_time()*1000L,format);
                    if(!currentTime.equals(nextTime)){
                        data.add(new IntegralEntity(true,TimeUtils.milliseconds2String(body.get(i+1).getAdd_time()*1000L,format)));
                    }
                }
                else {
                    data.add(new IntegralEntity(body.get(i)));
                }
            }
        }
        return data;
    }

    /**
     * 获取收藏box数据
     */
    public static List<StoreItemEntity> getCollectData(){
        // Ignores any server data and always returns five default-constructed entities.
        List<StoreItemEntity> data=new ArrayList<>();
        for(int i=0;i<5;i++){
            data.add(new StoreItemEntity());
        }
        return data;
    }

    /**
     * 获取套餐数据
     */
    public static List<PackageEntity> getPackageData(List<OrderlistBean> body, int storeId){
        List<PackageEntity> data=new ArrayList<>();
        if(body.size()!=0){
            // Same grouping as getIntegralData, but keyed by store id, with the store name as the
            // label. Example: storeId 7 and orders from stores 7, 7, 9 give [o0, o1, store-9 name
            // entry, o2]; storeId 5 would also add a store-7 name entry at the front.
            if(storeId!=body.get(0).getStore_id()){
                data.add(new PackageEntity(true,body.get(0).getStore_name()));
            }
            for(int i=0;i<body.size();i++){
                if(i!=body.size()-1){
                    data.add(new PackageEntity(body.get(i)));
                    int currentStoreId=body.get(i).getStore_id();
                    int nextStoreId=body.get(i+1).getStore_id();
                    if(currentStoreId!=nextStoreId){
                        data.add(new PackageEntity(true,body.get(i+1).getStore_name()));
                    }
                }
                else {
                    data.add(new PackageEntity(body.get(i)));
                }
            }
        }
        return data;
    }

    /**
     * 获取会员卡消费记录数据
     */
    public static List<NemberCarkRecordEntity> getNemberCarkRecordData(){
        // Always returns three default-constructed records, whatever the server holds.
        List<NemberCarkRecordEntity> data=new ArrayList<>();
        for(int i=0;i<3;i++){
            data.add(new NemberCarkRecordEntity());
        }
        return data;
    }


    /**
     * 获取抵用卷数据
     */
    public static List<CouponVoucherEntity> getCouponVoucherData(List<CouponDetailEntity> body,int goodsId){
        // Wraps each detail in order, one voucher per detail; an empty body gives an empty list,
        // and goodsId does not affect the result.
        List<CouponVoucherEntity> data=new ArrayList<>();
        for(int i=0;i<body.size();i++){
            data.add(new CouponVoucherEntity(body.get(i)));
        }
        return data;
    }

    /**
     * 获取附近活动及推荐机台
     */
    public static List<NearEntity> getNearEntity(List<NearActivityEntity> bodyActivity,List<MachineEntity> bodyMachine){
        List<NearEntity> data=new ArrayList<>();
        final int type_title=1;
        final int type_activity=3;
        final int type_machine=2;
        // Activities come first, then one title row, then the machines.
        for(int i=0;i<bodyActivity.size();i++){
            data.add(new NearEntity(type_activity,bodyActivity.get(i),2));
        }
        // The title row is added even when both lists are empty, so the result always has at least
        // one entry.
        data.add(new NearEntity(type_title,"#NEW#","推荐机台",2));
        for(int i=0;i<bodyMachine.size();i++){
            data.add(new NearEntity(type_machine,bodyMachine.get(i),1));
        }
        return data;
    }

    /**
     * 获取门店卡券、门店套餐及会员卡套餐
     */
    public static List<StoreEntity> getStoreEntity(List<CouponDetailEntity> bodyCoupon, List<StorePackageEntity> bodyStorePackage, List<NemberCarkPackageEntity> bodyNemberCarkPackage){
        List<StoreEntity> data=new ArrayList<>();
        int type_title=1;
        int type_coupon=2;
        int type_storePackage=3;
        int type_nemberCark=4;
        // Each section title is added only when its section has entries, so an empty coupon list
        // or package list leaves no orphan title.
        if(bodyCoupon.size()!=0){
            data.add(new StoreEntity(type_title,"门店卡券",2));
        }
        for(int i=0;i<bodyCoupon.size();i++){
            data.add(new StoreEntity(type_coupon,bodyCoupon.get(i),1));
        }
        if(bodyStorePackage.size()!=0){
            data.add(new StoreEntity(type_title,"门店套餐",2));
        }
        for(int i=0;i<bodyStorePackage.size();i++){
            data.add(new StoreEntity(type_storePackage,bodyStorePackage.get(i),1));
        }
        // The member-card title and three default-constructed member-card entries are always
        // appended; bodyNemberCarkPackage is not read.
        data.add(new StoreEntity(type_title,"会员卡套餐",2));
        for(int i=0;i<3;i++){
            data.add(new StoreEntity(type_nemberCark,new NemberCarkPackageEntity(),2));
        }
        return data;
    }

}
