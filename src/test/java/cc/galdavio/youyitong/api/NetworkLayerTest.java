/*
 * Tests the app's network clients end to end against a StandInServer. These are the Retrofit
 * wrapper with HttpResultFunc mapping, RetrofitService posting a form, and GameApi, whose raw JSON
 * body is parsed with JSONUtils. Each test starts its own server and points UserCenter's host at
 * it, then stops the server afterwards. Beyond single calls, the tests check that a login token
 * changes what the server answers and that a business error reaches subscribers as an ApiException
 * carrying the server's message.
 */
package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.api.ApiException;
import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.api.result.GameListResult;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.AppUpdateVersionInfoEntity;
import cc.galdavio.youyitong.model.HomeFunctionModuleResult;
import cc.galdavio.youyitong.model.NearStoreEntity;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.coinpay.model.PayTypeEntity;
import cc.galdavio.youyitong.result.LoginResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import rx.observers.TestSubscriber;
import standin.StandInServer;
import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * One call of each of the app's three network layers against the stand-in server, with the host
 * setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        UserCenter.getInstance().setHost(server.baseUrl());
        // UserCenter is a shared singleton, so without this reset a token set by
        // tokenTravelsWithTheCalls would carry into the next test; an empty token starts each test
        // as a guest.
        UserCenter.getInstance().setToken("");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void retrofitInterfaceCall() {
        // Expected values come from the server's data: version code 1, and an update URL that
        // begins with this server's base URL.
        BaseObjectResult<AppUpdateVersionInfoEntity> version = RetrofitWrapper.getInstance().create(PublicApiInterface.class)
                .getLastVersion(1).map(new HttpResultFunc<BaseObjectResult<AppUpdateVersionInfoEntity>>()).toBlocking().first();
        assertEquals(1, version.getData().getVersionCode());
        assertEquals(server.baseUrl() + "page/download/app", version.getData().getUpdateUrl());

        // stores of Guangzhou, nearest to the point first, one page of two
        BaseListResult<NearStoreEntity> stores = RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getStore(1966, 23.1255, 113.2690, 1, 2).toBlocking().first();
        // Two rows show that the page size took effect; store 2 first and a distance above 1000
        // for the second pin down the ordering.
        assertEquals(2, stores.getData().size());
        assertEquals(2, stores.getData().get(0).getStore_id());
        assertTrue(stores.getData().get(1).getDistance() > 1000);
    }

    @Test
    public void tokenTravelsWithTheCalls() {
        // Read before login, while the token is still empty, so this is the guest's scheme.
        String guestScheme = webMallScheme();
        LoginResult login = RetrofitWrapper.getInstance().create(ApiInterface.class)
                .passwordLogin("", "13800000001", World.md5("123456")).map(new HttpResultFunc<LoginResult>()).toBlocking().first();
        // From here UserCenter hands this token to later calls, which is what the second
        // webMallScheme read depends on.
        UserCenter.getInstance().setToken(login.getData().getToken());
        // the web mall key of the home modules belongs to the user the token names
        assertNotEquals(guestScheme, webMallScheme());
        // For example, a user id of 7 would give a scheme ending in the md5 of "pubkey7".
        assertTrue(webMallScheme().endsWith(World.md5("pubkey" + login.getData().getId())));
    }

    private String webMallScheme() {
        HomeFunctionModuleResult modules = RetrofitWrapper.getInstance().create(PublicApiInterface.class)
                .getHomeFunctionodule().toBlocking().first().getData();
        // The entry at index 4 of the front modules is taken as the web mall entry; with fewer
        // than five modules the test fails with an index error.
        return modules.getFront().get(4).getScheme();
    }

    @Test
    public void secondApiCall() {
        Map<String, String> form = new HashMap<>();
        // The form is flat, so the structured input travels as JSON text under "param".
        form.put("param", "{\"serial_no\":\"SN1002\"}");
        form.put("orgin", "app");
        WrapperResult<PayTypeEntity> payType = RetrofitService.getInstance().create(SecondApi.CoinPayManager.class)
                .check_payType(form).toBlocking().first();
        // A retCode of 0 marks success in WrapperResult; pay type 2 is the value expected for
        // serial SN1002.
        assertEquals(0, payType.getRetCode());
        assertEquals(2, payType.getData().getPay_type());
    }

    @Test
    public void droidpartsApiCall() throws Exception {
        // GameApi returns the raw response body, so this test parses it itself.
        String body = new GameApi(RuntimeEnvironment.getApplication()).getGameList(0, true, null, 1, 10, 1);
        GameListResult games = JSONUtils.fromJson(body, GameListResult.class);
        assertTrue(games.isSuccess());
        assertEquals(2, games.list.size());
        // gameId is held as a String, hence "3" rather than 3; the icon is expected to begin with
        // the server's base URL.
        assertEquals("3", games.list.get(0).gameId);
        assertEquals(server.baseUrl() + "img/game/3.png", games.list.get(0).icon);
    }

    @Test
    public void businessErrorIsApiException() {
        TestSubscriber<LoginResult> subscriber = new TestSubscriber<>();
        // The TestSubscriber records the error instead of throwing it; the hash of a wrong
        // password is expected to bring back ret 1.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .passwordLogin("", "13800000001", World.md5("wrong")).map(new HttpResultFunc<LoginResult>())
                .subscribe(subscriber);
        // The cast fails the test if the error is not an ApiException, and get(0) fails it if no
        // error arrived.
        ApiException e = (ApiException) subscriber.getOnErrorEvents().get(0);
        assertEquals(1, e.getRet());
        assertEquals("手机号或密码错误", e.getMessage());

        // the app's subscribers hand the server's message on
        final String[] shown = new String[1];
        // A fresh call and subscriber check that SimpleDataSubscriber hands the server's message
        // to exception instead of calling onNext.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .passwordLogin("", "13800000001", World.md5("wrong")).map(new HttpResultFunc<LoginResult>())
                .subscribe(new SimpleDataSubscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                    }

                    @Override
                    public void exception(String message) {
                        // The array slot lets the anonymous class store a value that the test
                        // reads after subscribe returns.
                        shown[0] = message;
                    }
                });
        // Expects the message to have been delivered by the time subscribe returns.
        assertEquals("手机号或密码错误", shown[0]);
    }
}
