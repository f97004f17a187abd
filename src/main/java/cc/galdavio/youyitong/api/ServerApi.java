/*
 * Wraps each remote account, points, game-coin, goods and prize-draw endpoint in one blocking
 * method that returns the raw response body as a string. Every method builds a fresh HashMap of
 * form fields, starting with the inherited equipment value, then hands it with an endpoint
 * constant to the inherited post or postMultipart. Apart from those inherited members and the URL
 * constants, the methods share no state and need no call order, though most take a token that
 * callers must already hold. HTTPException from the transport passes straight to the caller, and
 * parsing the returned body is left to the caller.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import cc.galdavio.youyitong.util.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

/**
 * Holds no fields of its own; equipment, post and postMultipart all come from BaseApi, so changing
 * how requests are sent or encoded happens there, not here.
 */
public class ServerApi extends BaseApi {

    /**
     * Absolute endpoint URLs; the three SMS and login-related ones sit under different script
     * paths, so they cannot share a base prefix.
     */
    public static final String SEND_SMS_CODE = "https://api.service-host.example/commonApi.php/Sms/sendAuthCode";
    public static final String LOGIN_API = "https://api.service-host.example/mainApi.php/member/login";
    public static final String REGISTER_API = "https://api.service-host.example/mainApi.php/member/register";
    public static final String SEND_FORGOT_SMS_CODE = "https://api.service-host.example/mainApi.php/member/sendForgetSmsAuthCode";
    public static final String UNREAD_MESSAGE_COUNT = "https://api.service-host.example/mainApi.php/member/unReadCount";
    public static final String FORGOT_PASSWORD_API = "https://api.service-host.example/mainApi.php/member/setNewPassword";

    /**
     * Base prefix for account endpoints; the constants below append a path segment, so changing
     * the host or script here moves all six together.
     */
    public static final String MEMBER_API_PATH = "https://api.service-host.example/mainApi.php/member";
    public static final String MEMBER_INFO_API = MEMBER_API_PATH + "/getInfo";
    public static final String MEMBER_INFO_EDIT_API = MEMBER_API_PATH + "/editInfo";
    public static final String EDIT_PASSWORD_API = MEMBER_API_PATH + "/editPassword";
    public static final String EDIT_MOBILE_API = MEMBER_API_PATH + "/editMobile";
    public static final String EDIT_EMAIL_API = MEMBER_API_PATH + "/editEmail";
    public static final String UPLOAD_AVATAR_API = MEMBER_API_PATH + "/uploadAvatar";

    /**
     * Base for points history; the platform and store variants differ only in the last segment and
     * in whether a storeId is sent.
     */
    public static final String INTEGRAL_API_PATH = "https://api.service-host.example/mainApi.php/integral";
    public static final String PLATFORM_INTEGRAL_LOG_API = INTEGRAL_API_PATH + "/platformLog";
    public static final String STORE_INTEGRAL_LOG_API = INTEGRAL_API_PATH + "/storeLog";

    /**
     * Base for game-coin endpoints: one history list and one recharge call.
     */
    public static final String GAME_MONEY_API_PATH = "https://api.service-host.example/mainApi.php/gameCoin";
    public static final String GAME_MONEY_LOG_API = GAME_MONEY_API_PATH + "/log";
    public static final String RECHARGE_GAME_MONEY_API = GAME_MONEY_API_PATH + "/recharge";

    /**
     * Goods endpoints live under a different script path from the member ones, so the host appears
     * again instead of reusing MEMBER_API_PATH.
     */
    public static final String PACKAGE_API_PATH = "https://api.service-host.example/businessApi.php/goods";
    public static final String PACKAGE_LIST_API = PACKAGE_API_PATH + "/getList";
    public static final String PACKAGE_DETAIL_API = PACKAGE_API_PATH + "/getDetail";
    public static final String BUY_PACKAGE_API = PACKAGE_API_PATH + "/createOrder";
    public static final String MY_PACKAGE_API = PACKAGE_API_PATH + "/getGoodsOrderList";

    /**
     * Shares the goods path with PACKAGE_API_PATH but is written out in full, so a host change
     * must be made here as well.
     */
    public static final String MY_COUPON_API = "https://api.service-host.example/businessApi.php/goods/getMyCoupons";

    /**
     * Same final path as MY_PLATFORM_LOTTERY_API but under the business script; myLottery sends a
     * storeId and myPlatformLottery does not.
     */
    public static final String MY_LOTTERY_API = "https://api.service-host.example/businessApi.php/draw/getMyDraw";
    public static final String MY_PLATFORM_LOTTERY_API = "https://api.service-host.example/mainApi.php/draw/getMyDraw";
    public static final String SUBMIT_PLATFORM_LOTTERY_ADDRESS = "https://api.service-host.example/mainApi.php/draw/submitAddress";
    public static final String PLATFORM_LOTTERY_ADDRESS = "https://api.service-host.example/mainApi.php/draw/getAddress";


    /**
     * Passes the Context to BaseApi unchanged; nothing here keeps its own reference to it.
     */
    public ServerApi(Context context) {
        super(context);
    }

    /**
     * Requests a verification code for a mobile number; the code is then supplied to register or
     * one of the edit calls.
     */
    public String sendSms(String mobile) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("mobile", mobile);
        // Sends the form and turns the response body into a string without checking its content,
        // so a server-side error still arrives as an ordinary return value.
        String response = post(SEND_SMS_CODE, params).body.toString();
        return response;
    }

    /**
     * The account argument is sent under the mobile field, so the endpoint receives it as a phone
     * number whatever the caller names it.
     */
    public String login(String account, String password, String pushKey) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("mobile", account);
        // Login, register, forgotPassword and editPassword all pass the password through the same
        // MD5Util.Encrypt call with the same second argument; changing it in only one of them
        // would make the values they send differ.
        params.put("password", MD5Util.Encrypt(password, ""));
        params.put("pushKey", pushKey);
        String response = post(LOGIN_API, params).body.toString();
        return response;
    }

    /**
     * Needs the code obtained through sendSms; the result string is returned unparsed as with
     * every call here.
     */
    public String register(String account, String password, String smsCode, String pushKey) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        // A fixed from value, sent as the string form of the literal on every registration.
        params.put("from", String.valueOf(2));
        params.put("mobile", account);
        params.put("smsAuthCode", smsCode);
        params.put("password", MD5Util.Encrypt(password, ""));
        params.put("pushKey", pushKey);
        String response = post(REGISTER_API, params).body.toString();
        return response;
    }

    /**
     * Separate from sendSms: it posts to the forgot-password SMS endpoint, whose code is then
     * passed to forgotPassword.
     */
    public String sendForgotSmsCode(String mobile) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("mobile", mobile);
        String response = post(SEND_FORGOT_SMS_CODE, params).body.toString();
        return response;
    }

    /**
     * storeId is sent as its decimal text, so 15 becomes "15".
     */
    public String unReadMessageCount(String token, int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        String response = post(UNREAD_MESSAGE_COUNT, params).body.toString();
        return response;
    }

    /**
     * Unlike login and register, the identifier goes in an account field, and the new password is
     * transformed the same way before sending.
     */
    public String forgotPassword(String account, String smsCode, String newPassword) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("account", account);
        params.put("smsAuthCode", smsCode);
        params.put("password", MD5Util.Encrypt(newPassword, ""));
        String response = post(FORGOT_PASSWORD_API, params).body.toString();
        return response;
    }

    /**
     * Needs only the session token; the body returned holds whatever the member info endpoint
     * replies.
     */
    public String getMemberInfo(String token) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
    	params.put("equipment", equipment);
    	params.put("token", token);
    	String response = post(MEMBER_INFO_API, params).body.toString();
    	return response;
    }
    
    /**
     * All three region ids are converted with String.valueOf, so a 0 is sent as "0" rather than
     * left out.
     */
    public String editMemberInfo(String token,String nickname,int provinceId,int cityId,int countryId,String address) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
    	params.put("equipment", equipment);
    	params.put("token", token);
    	params.put("nickname", nickname);
    	params.put("provinceId",String.valueOf(provinceId));
    	params.put("cityId",String.valueOf(cityId));
    	params.put("countryId",String.valueOf(countryId));
    	params.put("address", address);
    	String response = post(MEMBER_INFO_EDIT_API, params).body.toString();
    	return response;
    }


    /**
     * Both the old and the new password are transformed before sending, so the server compares
     * transformed values on both sides.
     */
    public String editPassword(String token,String oldPassword,String newPassword) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
    	params.put("equipment", equipment);
    	params.put("token", token);
    	params.put("oldPassword", MD5Util.Encrypt(oldPassword, ""));
    	params.put("newPassword", MD5Util.Encrypt(newPassword, ""));
    	String response = post(EDIT_PASSWORD_API, params).body.toString();
    	return response; 
    }

    /**
     * Takes one verification code for the old number and one for the new, sent as separate fields.
     */
    public String editMobile(String token,String oldMobile,String oldSmsCode,String newMobile,String newSmsCode) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
    	params.put("equipment", equipment);
    	params.put("token", token);
    	params.put("oldMobile", oldMobile);
    	params.put("oldSmsAuthCode", oldSmsCode);
    	params.put("newMobile", newMobile);
    	params.put("newSmsAuthCode", newSmsCode);
    	String response = post(EDIT_MOBILE_API, params).body.toString();
    	return response;
    }

    /**
     * The verification code goes in a field named smsAuthCode, the same name register and
     * forgotPassword use.
     */
    public String editEmail(String token,String smsAuthCode,String newEmail) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
    	params.put("equipment", equipment);
    	params.put("token", token);
    	params.put("smsAuthCode", smsAuthCode);
    	params.put("newEmail", newEmail);
    	String response = post(EDIT_EMAIL_API, params).body.toString();
    	return response;
    }

    /**
     * A null imagePath throws NullPointerException at isEmpty before any request is made.
     */
    public String uploadAvatar(String token,String imagePath) throws HTTPException{
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        ArrayList<File> files = new ArrayList<>();
        // An empty path adds no file, so the upload goes out with only the text fields.
        if(!imagePath.isEmpty()) {
            File file = new File(imagePath);
            files.add(file);
        }
        HashMap<String,File> fileParams = new HashMap<>();
        int index = 0;
        // The file is sent under the part name image; an empty path leaves fileParams empty and
        // postMultipart still runs.
        if(!imagePath.isEmpty()) {
            File file = new File(imagePath);
            fileParams.put("image", file);
            index++;
        }

        // Uses postMultipart instead of post so that the file can go in the same request as the
        // token and equipment fields.
        String response = postMultipart(UPLOAD_AVATAR_API, params, fileParams).body.toString();

        return response;
    }

    /**
     * page and num are passed through as given with no range check; for example page 2, num 20
     * sends "2" and "20".
     */
    public String getPlatformIntegralLog(String token,int page,int num) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        String response = post(PLATFORM_INTEGRAL_LOG_API,params).body.toString();
        return response;
    }

    /**
     * Same paging as the platform log, plus storeId to pick one store's history.
     */
    public String getStoreIntegralLog(String token,int storeId,int page,int num) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(STORE_INTEGRAL_LOG_API,params).body.toString();
        return response;
    }

    /**
     * Paged like the points logs; page and num are sent as decimal strings.
     */
    public String getGameMoneyLog(String token,int page,int num) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        String response = post(GAME_MONEY_LOG_API, params).body.toString();
        return response;
    }

    /**
     * coin is sent as given, so a negative or zero amount reaches the server unchanged.
     */
    public String rechargeGameMoney(String token,int coin) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("coin", String.valueOf(coin));
        String response = post(RECHARGE_GAME_MONEY_API, params).body.toString();
        return response;
    }

    /**
     * Combines store filter, flash-sale flag, paging and a numeric sort code into one form.
     */
    public String getPackageList(String token,int storeId,boolean isSeckill,int page,int num,int sort) throws HTTPException {
       HashMap<String, String> params = new HashMap<>();
       params.put("equipment", equipment);
       params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
       // The boolean becomes "1" or "0"; buyPackage instead takes this flag as an int and sends
       // its decimal text.
       params.put("isSeckill", isSeckill ? "1" : "0");
       params.put("page", String.valueOf(page));
       params.put("num", String.valueOf(num));
       params.put("sort", String.valueOf(sort));
       String response = post(PACKAGE_LIST_API, params).body.toString();
       return response;
    }

    /**
     * The packageId argument is sent under the goodsId field, matching buyPackage.
     */
    public String packageDetail(String token,int packageId,boolean isSeckill) throws HTTPException {
   	 HashMap<String, String> params = new HashMap<>();
   	 params.put("equipment", equipment);
   	 params.put("token", token);
   	 params.put("goodsId", String.valueOf(packageId));
   	 params.put("isSeckill", isSeckill? "1" : "0");
   	 String response = post(PACKAGE_DETAIL_API, params).body.toString();
   	 return response;
    }

    /**
     * isSeckill here is an int converted with String.valueOf, so callers must pass 1 or 0 to match
     * the "1"/"0" that the other goods calls send.
     */
    public String buyPackage(String token,int packageId,int num,int isSeckill) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
    	params.put("equipment", equipment);
    	params.put("token", token);
    	params.put("goodsId", String.valueOf(packageId));
        params.put("num", String.valueOf(num));
        params.put("isSeckill", String.valueOf(isSeckill));
    	String response = post(BUY_PACKAGE_API, params).body.toString();
    	return response;
    }
    /**
     * Lists orders made through buyPackage, filtered by store and sorted by the given code.
     */
    public String myPackages(String token, int storeId, int page, int num, int sort) throws HTTPException {
    	HashMap<String, String> params = new HashMap<>();
    	params.put("equipment", equipment);
    	params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
    	params.put("page", String.valueOf(page));
    	params.put("num", String.valueOf(num));
        params.put("sort", String.valueOf(sort));
    	String response = post(MY_PACKAGE_API,params).body.toString();
    	return response;
    }

    /**
     * Paged coupon list for one store, using the same storeId, page and num fields as the other
     * store-scoped lists.
     */
    public String myCoupons(String token, int storeId, int page, int num) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        String response = post(MY_COUPON_API,params).body.toString();
        return response;
    }

    /**
     * Store-scoped draw results; the same call without storeId under the main script is
     * myPlatformLottery.
     */
    public String myLottery(String token, int storeId, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        String response = post(MY_LOTTERY_API,params).body.toString();
        return response;
    }

    /**
     * Platform draw results carry no store filter, only token and paging.
     */
    public String myPlatformLottery(String token, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        String response = post(MY_PLATFORM_LOTTERY_API,params).body.toString();
        return response;
    }

    /**
     * orderId stays a string here while region ids are ints converted to text; mobile and
     * consignee go in as given.
     */
    public String submitPlatformLotteryAddress(String token, String orderId,int provinceId,int cityId,int areaId,String address,String mobile,String consignee) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("orderId", orderId);
        params.put("provinceId", String.valueOf(provinceId));
        params.put("cityId", String.valueOf(cityId));
        params.put("areaId", String.valueOf(areaId));
        params.put("address", address);
        params.put("mobile", mobile);
        params.put("consignee", consignee);
        String response = post(SUBMIT_PLATFORM_LOTTERY_ADDRESS,params).body.toString();
        return response;
    }

    /**
     * Reads back the address stored for the same orderId that submitPlatformLotteryAddress sends.
     */
    public String getPlatfromLotteryAddress(String token, String orderId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("orderId", orderId);
        String response = post(PLATFORM_LOTTERY_ADDRESS,params).body.toString();
        return response;
    }
}
