/*
 * Wraps the card endpoints for one store: reading card info, listing packages, creating an order
 * for a package, listing orders and transferring score. Each method posts equipment, the caller's
 * token and storeId plus its own fields, then returns the response body unparsed; failures surface
 * as HTTPException. These endpoints live on a different script from the other API classes, so each
 * is a full URL rather than a suffix of a shared base.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class MemberCardApi extends BaseApi {

    /**
     * Each constant here is a complete URL with no shared prefix constant, so changing the host
     * means editing all five.
     */
    public static final String CARD_INFO_API = "https://api.appservice.example/cardApi.php/Card/info";

    public static final String CARD_PACKAGE_LIST = "https://api.appservice.example/cardApi.php/Package/getList";

    public static final String CARD_PACKAGE_CREATE_ORDER = "https://api.appservice.example/cardApi.php/Package/createOrder";

    public static final String CARD_PACKAGE_ORDERS = "https://api.appservice.example/cardApi.php/Card/orders";

    public static final String SCORE_TRANSFER = "https://api.appservice.example/cardApi.php/Score/transfer";

    public MemberCardApi(Context context) {
        super(context);
    }

    /**
     * 会员卡信息
     * @param storeId 门店id
     */
    public String cardInfo(String token, int storeId) throws HTTPException {
       HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));

        String response = post(CARD_INFO_API, params).body.toString();
        return response;

    }

    /**
     * 会员卡套餐
     */
    public String packageList(String token, int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));

        String response = post(CARD_PACKAGE_LIST, params).body.toString();
        return response;
    }

    /**
     * 创建会员卡订单
     * @param packageId 套餐id
     */
    public String createOrder(String token, int storeId, String packageId) throws HTTPException {
        // packageId is a String sent unchanged, while storeId is converted from int to decimal
        // text.
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("packageId", packageId);

        String response = post(CARD_PACKAGE_CREATE_ORDER, params).body.toString();
        return response;
    }

    /**
     * Takes no page or num fields, unlike the list calls in the other API classes, so the request
     * cannot ask for a particular page.
     */
    public String orderList(String token, int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));

        String response = post(CARD_PACKAGE_ORDERS, params).body.toString();
        return response;
    }

    /**
     * The recipient goes as the text field to and the amount as decimal text, e.g. amount 50
     * becomes "50"; neither the sign nor the size of amount is checked before posting.
     */
    public String scoreTransfer(String token, int storeId, String to, int amount) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("to", to);
        params.put("amount", String.valueOf(amount));

        String response = post(SCORE_TRANSFER, params).body.toString();
        return response;
    }
}
