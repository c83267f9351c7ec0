/*
 * Calls TjkApi's requests against the local server and checks the answers. Each request gets a
 * StringCallback; run blocks until it holds a body or an error, and the helpers unwrap the
 * code/msg/data envelope, failing unless code is 0. Account, bag and order calls share the
 * server's state within a test, so the order of their steps matters: a code must be sent before
 * registering, and each sign-in or logout changes which utoken is valid.
 */
package com.alraro.splash;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alraro.qhr.core.api.TjkApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.net.ConnectException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import okhttp3.Call;
import org.junit.Test;

public class TjkApiTest extends AppTestBase {
    /** Keeps what one call hands back. */
    static class Answer extends StringCallback {
        /**
         * run waits until one of these is set: onResponse sets body and onError sets error.
         */
        String body;
        Exception error;

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
        }

        @Override
        public void onResponse(String response, int id) {
            body = response;
        }
    }

    private static Answer run(Consumer<StringCallback> call) {
        Answer a = new Answer();
        call.accept(a);
        // An empty body still counts as an answer, since only null is waited out.
        waitFor(() -> a.body != null || a.error != null);
        return a;
    }

    /** The data of an answer with code 0. */
    private static Object data(Consumer<StringCallback> call) {
        Answer a = run(call);
        // data requires a successful call with code 0 in the envelope the server wraps its answers
        // in. It returns the data field, which may be an object, an array or a plain value such as
        // "5".
        assertNull(a.error);
        JSONObject json = JSON.parseObject(a.body);
        assertEquals(0, json.getIntValue("code"));
        return json.get("data");
    }

    private static JSONObject obj(Consumer<StringCallback> call) {
        return (JSONObject) data(call);
    }

    /** The values of key in a list answer, joined with ','. */
    private static String join(String key, Consumer<StringCallback> call) {
        // data must be a JSONArray here. An empty list joins to "", which the order test uses to
        // assert that a list is empty.
        return ((JSONArray) data(call)).stream().map(o -> ((JSONObject) o).getString(key)).collect(Collectors.joining(","));
    }

    private static String ids(Consumer<StringCallback> call) {
        return join("itemid", call);
    }

    private JSONObject signUp(String phone) {
        // sendSms with "reg" makes the server store a six-digit code for the phone, and smsCode
        // reads it back for register. The result is the session object with pid, utoken and phone.
        data(c -> TjkApi.sendSms(phone, "reg", c));
        return obj(c -> TjkApi.register(phone, "pw1", server.smsCode(phone), "杭州", c));
    }

    @Test
    public void createTokenJoinsTheNonNullValuesWithUnderscoresAndDigestsThem() throws Exception {
        // createToken is private and static, so it is opened by reflection and invoked with a null
        // target. The array is cast to Object so that invoke passes it as the one varargs argument
        // instead of spreading its five elements as separate arguments.
        Method m = TjkApi.class.getDeclaredMethod("createToken", Object[].class);
        m.setAccessible(true);
        // the MD5 of "a_1_b"
        assertEquals("77ada311cc2df6f0b018cf072ac77d00", m.invoke(null, (Object) new Object[]{null, "a", 1, null, "b"}));
    }

    @Test
    public void buildSignatureAppendsEachParameterAsEncodedPathSegments() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("keyword", "运动 鞋/男");
        p.put("min_id", "2");
        // Each entry adds /key/value in the map's order. Encoding turns the space into %20 and '/'
        // into %2F, so each value stays one path segment; the server splits the raw path on '/'
        // and decodes the pairs.
        assertEquals("http://h/a/keyword/%E8%BF%90%E5%8A%A8%20%E9%9E%8B%2F%E7%94%B7/min_id/2", TjkApi.buildSignature("http://h/a", p));
    }

    @Test
    public void keywordItemsAskForTheReplacementKeywords() {
        // only the replacements are in the goods' titles
        assertEquals("1001,1002", ids(c -> TjkApi.requestKeywordItems(1, "鞋品", -1, c)));
        assertEquals("1004,1005", ids(c -> TjkApi.requestKeywordItems(1, "文体", 4, c)));
    }

    @Test
    public void accountCallsSignUpAndInWithTheIssuedCodeAndChangePasswordAndWechat() {
        String phone = "13800000001";
        // The server keeps an SMS code until a new one is sent for that phone, so this one code
        // also serves the sign-in and both updates below.
        String pid = signUp(phone).getString("pid"), code = server.smsCode(phone);
        // dtype 0 signs in with the sms code, 1 with the password
        String ut = obj(c -> TjkApi.login(phone, 0, code, "杭州", c)).getString("utoken");
        // Type 0 sets the password to pw2, so signing in with pw1 now fails and ends in onError.
        data(c -> TjkApi.updatePassword(phone, code, 0, "pw2", pid, ut, c));
        assertNotNull(run(c -> TjkApi.login(phone, 1, "pw1", "杭州", c)).error);
        // Every sign-in issues a fresh utoken, so ut is replaced and only ut2 is used from here
        // on.
        String ut2 = obj(c -> TjkApi.login(phone, 1, "pw2", "杭州", c)).getString("utoken");
        // Type 1 sets the wechat field to wx9 instead, as the user info then shows.
        data(c -> TjkApi.updatePassword(phone, code, 1, "wx9", pid, ut2, c));
        JSONObject info = obj(c -> TjkApi.requestUserInfo(pid, ut2, "杭州", c));
        assertEquals(phone + " wx9", info.getString("phone") + " " + info.getString("wechat"));
        data(c -> TjkApi.logout(phone, pid, ut2, c));
        // Logout blanks the user's utoken on the server, so ut2 is now refused with 401.
        assertTrue(run(c -> TjkApi.requestUserInfo(pid, ut2, "杭州", c)).error.getMessage().startsWith("HTTP 401"));
    }

    @Test
    public void anAddedOrderShowsInTheListsAndCanBeRemitted() {
        JSONObject u = signUp("13800000002");
        String pid = u.getString("pid"), ut = u.getString("utoken");
        // The order starts with status 0 and is listed only for this user.
        data(c -> TjkApi.addOrder("o1", pid, ut, "2", c));
        // The third argument of requestUserOrderList filters by status, and the related list holds
        // only remitted orders. Once remitted, o1 moves from the status-0 list to the status-1 and
        // related lists, and the detail list shows its status as 1.
        assertEquals("o1", join("oid", c -> TjkApi.requestUserOrderList(1, 10, 0, pid, ut, c)));
        assertEquals("", join("oid", c -> TjkApi.requestRelatedOrderList(1, 10, pid, ut, c)));
        assertEquals("wx", obj(c -> TjkApi.remitOrder(pid, ut, "o1", "wx", c)).getString("we"));
        assertEquals("", join("oid", c -> TjkApi.requestUserOrderList(1, 10, 0, pid, ut, c)));
        assertEquals("o1", join("oid", c -> TjkApi.requestUserOrderList(1, 10, 1, pid, ut, c)));
        assertEquals("o1", join("oid", c -> TjkApi.requestRelatedOrderList(1, 10, pid, ut, c)));
        assertEquals("1", join("status", c -> TjkApi.requestOrderDetailList(pid, ut, c)));
    }

    @Test
    public void listCallsPageAndFilterAsAsked() {
        // Paging goes by page number and size: page 2 of size 2 starts at index (2-1)*2 = 2, so of
        // material 3's three goods only 1003 is left.
        assertEquals("1001,1002", ids(c -> TjkApi.requestMaterialList("3", 1, 2, c)));
        assertEquals("1003", ids(c -> TjkApi.requestMaterialList("3", 2, 2, c)));
        assertEquals("1004,1005,1006,1012", ids(c -> TjkApi.requestFirstPageHelps(4, c)));
        assertEquals("1012", ids(c -> TjkApi.requestRankList(1, 4, 2, 3, c)));
        assertEquals("1001,1002,1012", ids(c -> TjkApi.requestHelpLikeList(1, "运动", 1, 10, c)));
        assertEquals("1011,1012", ids(c -> TjkApi.requestHdkList(2, 10, c)));
        assertEquals("1001,1002,1003", ids(c -> TjkApi.requestHdkRankList(3, 1, c)));
        assertEquals("1009", ids(c -> TjkApi.requestNineList(2, 2, "1", c)));
        assertEquals("1011,1012", ids(c -> TjkApi.requestShopGoods(3, 5, c)));
        assertEquals("1010,1011", ids(c -> TjkApi.requestShopList(2, c)));
        assertEquals("1004,1005,1006,1012", ids(c -> TjkApi.requestDdqList(4, c)));
        // Calls that take only a callback fit Consumer<StringCallback> as method references.
        assertEquals("1001,1002,1003", join("id", TjkApi::requestBanners));
        assertEquals("1,2,3,4,5", join("cid", TjkApi::requestSuperClassify));
        JSONObject u = signUp("13800000003");
        String pid = u.getString("pid"), ut = u.getString("utoken");
        // Each new user gets three unopened bags. Opening one marks the first unopened bag, id 1,
        // as opened, so the list then reads 1,0,0.
        assertEquals("1", obj(c -> TjkApi.requestBagAction(1, pid, ut, c)).getString("id"));
        assertEquals("1,0,0", join("state", c -> TjkApi.requestBagAction(0, pid, ut, c)));
        String url = "https://cdn.shopapp.example/app/template/btm/net_main_btm_default.json";
        // The template file comes back as it is, not inside the code/data envelope, so its body is
        // read through run.
        assertTrue(run(c -> TjkApi.requestGet(url, c)).body.contains("\"首页\""));
    }

    @Test
    public void configCallsReturnTheSettingsValues() {
        // appMode is an Integer and the others are strings, and getString turns each into text.
        // templateKey and btmText are not set here, so they come from the server's settings file.
        server.settings.putAll(Map.of("popup", "5", "checkFlag", "6", "adSwitch", "7", "holiday", "8", "appMode", 3));
        JSONObject config = obj(TjkApi::requestHsgConfig);
        assertEquals("3 default #999999", config.getString("appMode") + " " + config.getString("templateKey") + " " + config.getString("btmText"));
        // A plain setting comes back as a string in data.
        assertEquals("5", data(TjkApi::requestHsgScreen));
        assertEquals("6", data(TjkApi::requestHsgInfoOpen));
        assertEquals("7", obj(TjkApi::openHsgService).getString("isAdOpen"));
        assertEquals("8", obj(c -> TjkApi.requestHolidayInfo(0, c)).getString("status"));
        assertEquals("活动", obj(TjkApi::requestResourcesInfo).getString("name"));
    }

    @Test
    public void aServerErrorOrARefusedConnectionReachesOnError() {
        // Page 0 fails the server's paging check with 400. Once the server is stopped, the
        // connection is refused and onError gets a ConnectException.
        assertTrue(run(c -> TjkApi.requestNineList(0, 2, "1", c)).error.getMessage().startsWith("HTTP 400"));
        server.stop();
        assertTrue(run(TjkApi::requestBanners).error instanceof ConnectException);
    }
}
