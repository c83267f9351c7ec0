/*
 * Builds and sends the app's HTTP requests through OkHttpUtils; each public static method
 * assembles one request and passes its Callback<String> to execute, so the caller sees the
 * response only through that callback. Most methods read device and session values from AppLog:
 * client id, IMEI, IMSI, version code, user token and today's date as yyyy-MM-dd. They pass a
 * chosen subset, in a fixed order, to createToken and send the result as "token" beside the plain
 * fields. requestKeywordItems and requestSuperClassify go to a different host that carries an API
 * key in the URL path. The class has no fields, so calls share no state except what AppLog
 * returns.
 */
package com.alraro.qhr.core.api;

import android.net.Uri;

import com.alraro.qhr.core.base.BaseApplication;
import com.alraro.qhr.core.util.AppLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class TjkApi
{
  // Appends every map entry to the URL as "/key/value" path segments.
  public static String buildSignature(String apiUrl, Map<String, String> paramMap) {
    // Segments follow the map's iteration order, which HashMap does not define, so the key order
    // in the URL can differ from the order of the put calls; for {"back":"20"} the URL gains
    // "/back/20". Uri.encode percent-escapes each key and value so slashes or spaces cannot split
    // a segment.
    for (final String key : paramMap.keySet()) {
      final String value = paramMap.get(key);

      apiUrl = apiUrl+"/"+  Uri.encode(key) + "/"+Uri.encode(value);
    }
    return apiUrl;
  }

  // Joins the non-null values with '_' and encodes the result.
  private static String createToken(final Object... values) {
    // Each non-null value adds "_" plus its toString(), so ("12", "a", null, 7) becomes "_12_a_7"
    // and null values drop out without leaving an empty slot. Integers such as a version code or a
    // type are accepted and turned into their decimal text.
    String token="";
    for (final Object param : values) {
      if (param != null) {
        token= token+"_"+ param.toString();
      }
    }

    // substring(1) strips the leading underscore, giving "12_a_7" in the example above. If every
    // value is null the string is empty and substring(1) throws, so each caller must pass at least
    // one non-null value.
    return AppLog.encodeToken(token.substring(1));

  }

  public static void login(String phone, int dtype, String code, String city, Callback<String>callback)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = String.valueOf(AppLog.getVersionCode());
    // The token covers version, client id, IMEI, IMSI, phone, code and the date, but not dtype or
    // city. The same values must go to createToken in this exact order, because reordering them
    // produces a different token string.
    String token = createToken(vscode, cid, imei, imsi, phone, code, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/login").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("phone", phone).addParams("dtype", dtype + "").addParams("city", city).addParams("code", code).addParams("token", token).addParams("utoken", AppLog.getUserToken()).addParams("vscode", vscode).build().execute(callback);
  }

  public static void logout(String phone, String pid, String utoken, Callback<String>callback)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode()+"";
    // Unlike login, this token uses pid in place of IMSI and phone, even though imsi and phone are
    // still posted as fields.
    String token = createToken(vscode, cid, imei, pid, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/logout").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("phone", phone).addParams("token", token).addParams("vscode", vscode).addParams("pid", pid).addParams("utoken", utoken).build().execute(callback);
  }

  public static void openHsgService(Callback<String>callbackstring)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode()+"";
    String utoken = AppLog.getUserToken();
    // The app id string is passed twice to the token between cid and utoken; the device ids are
    // posted but left out of the token.
    String token = createToken(vscode, cid, "YOUR_APP_ID", "YOUR_APP_ID", utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/hsg/d/open").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("vscode", vscode).addParams("appid", "YOUR_APP_ID").addParams("token", token).addParams("utoken", utoken).build().execute(callbackstring);
  }

  public static void register(String phone, String pwd, String code, String city, Callback<String>callback)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode() + "";
    // Same token recipe as login; pwd and city are posted but left out of the token.
    String token = createToken(vscode, cid, imei, imsi, phone, code, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/register").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("phone", phone).addParams("pwd", pwd).addParams("city", city).addParams("code", code).addParams("token", token).addParams("utoken", AppLog.getUserToken()).addParams("vscode", vscode).build().execute(callback);
  }

  public static void requestBagAction(int action, String pid, String utoken, Callback<String>callback)
  {
    String token;
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode()+"";
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    String url;
    // Action 0 posts to the list endpoint; any other value posts to the turn endpoint. The two
    // branches feed the same seven values to createToken in different orders, so each order
    // belongs to its endpoint.
    if (action == 0)
    {
      token = createToken(vscode, cid, imei, imsi, pid, utoken, date);
      url = "https://api.taojingke.cn/tjk/api/v2/app/act/bag/list";
    }
    else
    {
      token = createToken(vscode, imsi, pid, cid, imei, utoken, date);
      url = "https://api.taojingke.cn/tjk/api/v2/app/act/bag/turn";
    }
     OkHttpUtils.post().url(url).addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("vscode", vscode).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).build().execute(callback);
  }

  public static void requestKeywordItems(int minID, String keyword, int category, Callback<String>callback)
  {
      String url;

    Map<String, String> params = new HashMap<>();
    // Two specific keywords are swapped for other search terms before the request; any other
    // keyword passes through unchanged. keyword must be non-null, since equals is called on it.
    if (keyword.equals("鞋品"))keyword = "运动鞋";
    if (keyword.equals("文体"))keyword ="健身器材";
    params.put("keyword", keyword);
    params.put("vscode", AppLog.getVersionCode()+"");
    params.put("back", "20");
    params.put("min_id", minID+"");
    // A category of -1 leaves cid out of the path entirely, so the search is not narrowed by
    // category.
    if (category != -1) {
      params.put("cid", category+"");
    }
    // All parameters travel as path segments built by buildSignature, and the POST has no body
    // fields.
    url = buildSignature("http://v2.api.haodanku.com/get_keyword_items/apikey/YOUR_API_KEY", params);
    OkHttpUtils.post().url(url).build().execute(callback);
  }

  public static void requestBanners(Callback<String>callback)
  {
    String vscode =AppLog.getVersionCode()+"";
    String rid = AppLog.getRid();
    // No token is built here; only version, rid and app id are sent.
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v1/activitys/banners").addParams("vscode", vscode).addParams("rid", rid).addParams("appid", "YOUR_APP_ID").build().execute(callback);
  }

  public static void requestMaterialList(String id, int pageNum, int pageSize, Callback<String>callback)
  {
    Map<String, String> params = new HashMap<>();
    params.put("material_id", id);
    params.put("pageNum", pageNum+"");
    params.put("vscode", AppLog.getVersionCode()+"");
    params.put("pageSize", pageSize+"");
    params.put("appid", "YOUR_APP_ID");
    // Delegates so that callers that already hold a full parameter map can call
    // requestMaterialList2 directly.
    requestMaterialList2(params, callback);
  }

  public static void requestMaterialList2(Map<String, String> params, Callback<String>callback)
  {
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v1/app/material/list2").params(params).build().execute(callback);
  }

  public static void requestFirstPageHelps(int position, Callback<String>callbackstring)
  {
    // Fixes the rank list to type 1, page 1 and 30 items; position becomes the ctype field and
    // enters the token.
    requestRankList(1, position, 1, 30, callbackstring);
  }

  public static void requestGet(String url, StringCallback callbackstring)
  {
    // vscode is added as a query parameter on top of whatever query string the given url already
    // carries.
    OkHttpUtils.get().url(url).addParams("vscode", AppLog.getVersionCode()+"").build().execute(callbackstring);
  }

  public static void requestHelpLikeList(int ptype, String para, int pageNum, int pageSize, Callback<String>callback)
  {
    String utoken = AppLog.getUserToken();
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    // The token repeats the fixed "new" sort and "0" utype that are posted below, so those
    // constants must change together in both places.
    String token = createToken(ptype, para, "new", "0", utoken, date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/helps/like2").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("pageNum", pageNum+"").addParams("pageSize", pageSize+"").addParams("ptype", ptype+"").addParams("para", para).addParams("sort", "new").addParams("token", token).addParams("utoken", utoken).addParams("utype", "0").build().execute(callback);
  }

  public static void requestHolidayInfo(int status, Callback<String>callback)
  {
    String rid = AppLog.getRid();
    String pkgName = AppLog.getPackageName();
    String utoken = AppLog.getUserToken();
    // onlyStatus is posted but left out of the token, which covers only rid, package name, user
    // token and the date.
    String token = createToken(rid, pkgName, utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/hsg/template/holiday/info").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("rid", rid).addParams("packageName", pkgName).addParams("onlyStatus", status+"").addParams("utoken", utoken).addParams("token", token).build().execute(callback);
  }

  public static void requestHsgConfig(Callback<String>callback)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String utoken = AppLog.getUserToken();
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    String vscode = AppLog.getVersionCode()+"";
    // The app id appears twice, around cid, and vscode leads the token; requestHsgInfoOpen and
    // requestHsgScreen use the same shape.
    String token = createToken(vscode, "YOUR_APP_ID", cid, "YOUR_APP_ID", utoken, date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/hsg/config").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("appid", "YOUR_APP_ID").addParams("vscode", vscode).addParams("token", token).addParams("utoken", utoken).build().execute(callback);
  }

  public static void requestHsgInfoOpen(Callback<String>callback)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String utoken = AppLog.getUserToken();
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    // Unlike the sibling hsg calls, the version comes from getInfoVersionCode, and this value is
    // used both in the token and as the posted vscode.
    String vscode = AppLog.getInfoVersionCode() + "";
    String token = createToken(vscode, "YOUR_APP_ID", cid, "YOUR_APP_ID", utoken, date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/hsg/info/open").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("appid", "YOUR_APP_ID").addParams("vscode", vscode).addParams("token", token).addParams("utoken", utoken).build().execute(callback);
  }

  public static void requestHdkList(int minId, int back, Callback<String>callback)
  {
    String utoken = AppLog.getUserToken();
    // The constants "0", "4" and "9" in the token are the posted cid, nav and sort values; ctype
    // is also posted as "0".
    String token = createToken("0", utoken, "0", "4", "9", AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v1/hdk/list").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("back", back+"").addParams("ctype", "0").addParams("min_id", minId + "").addParams("nav", "4").addParams("token", token).addParams("utoken", utoken).addParams("cid", "0").addParams("sort", "9").build().execute(callback);
  }

  public static void requestHdkRankList(int ctype, int back, Callback<String>callback)
  {
    String utoken = AppLog.getUserToken();
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    // The ctype argument is sent as stype and is what enters the token, while the posted ctype
    // field is fixed to "0". The back argument is sent as min_id, and the back field is fixed to
    // "20".
    String token = createToken(ctype, utoken, "0", date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v1/hdk/rank/list").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("back", "20").addParams("ctype", "0").addParams("min_id", back + "").addParams("stype", ctype + "").addParams("token", token).addParams("utoken", utoken).build().execute(callback);
  }

  public static void requestHsgScreen(Callback<String>callback)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String utoken = AppLog.getUserToken();
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    int vscode = AppLog.getVersionCode();
    // vscode stays an int here; createToken turns it into text, and the posted field appends an
    // empty string to it.
    String token = createToken(vscode, "YOUR_APP_ID", cid, "YOUR_APP_ID", utoken, date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/hsg/screen").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("appid", "YOUR_APP_ID").addParams("vscode", vscode + "").addParams("token", token).addParams("utoken", utoken).build().execute(callback);
  }

  public static void requestNineList(int page, int pageSize, String nineCid, Callback<String>callback)
  {
    String utoken = AppLog.getUserToken();
    String token = createToken("0", nineCid, "random", utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    // price is posted as an empty string, and the token includes the fixed "random" sort and a
    // leading "0".
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v1/ztk/nine/list").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("nineCid", nineCid).addParams("pageNum", page+"").addParams("pageSize", pageSize+"").addParams("price", "").addParams("sort", "random").addParams("token", token).addParams("utoken", utoken).addParams("utype", "0").build().execute(callback);
  }

  public static void requestOrderDetailList(String pid, String utoken, Callback<String>callback)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode()+"";
    // pid is passed to the token twice in a row.
    String token = createToken(vscode, cid, imei, imsi, pid, pid, utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/order/dlist").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).build().execute(callback);
  }

  public static void requestRankList(int type, int position, int page, int pageSize, Callback<String>callback)
  {
    String utoken = AppLog.getUserToken();
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    // type is posted as cat and position as ctype; only position, together with the user token and
    // the date, enters the token.
    String token = createToken("0", utoken, position, date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v1/dtk/rank/list").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("cat", type+"").addParams("ctype", position+"").addParams("pageId", page+"").addParams("pageSize", pageSize+"").addParams("token", token).addParams("utoken", utoken).addParams("utype", "0").build().execute(callback);
  }

  public static void requestRelatedOrderList(int pageNum, int pageSize, final String pid, final String utoken, Callback<String>callbackstring)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode()+"";
    String token = createToken(vscode, cid, imei, imsi, pid, utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/order/rlist").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).addParams("pageNum", pageNum + "").addParams("pageSize", pageSize + "").build().execute(callbackstring);
  }

  public static void requestShopGoods(int pageNum, int pageSize, Callback<String>callbackstring)
  {
    String utoken = AppLog.getUserToken();
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    // The shop id constant appears both in the token and as the posted fid, so changing one means
    // changing the other.
    String token = createToken("0", "2016802011", utoken, "0", date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/shops/xp/goods").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("fid", "2016802011").addParams("pageNum", pageNum+"").addParams("pageSize", pageSize+"").addParams("token", token).addParams("utoken", utoken).addParams("utype", "0").addParams("rtype", "0").build().execute(callbackstring);
  }

  public static void requestSuperClassify(Callback<String>callbackstring)
  {
    // Sent as a GET with vscode as a query parameter; no token or app id is attached.
    OkHttpUtils.get().url("http://v2.api.haodanku.com/super_classify/apikey/YOUR_API_KEY").addParams("vscode", AppLog.getVersionCode()+"").build().execute(callbackstring);
  }

  public static void requestUserInfo(String pid, String utoken, String city, Callback<String>callbackstring)
  {
    String cid = AppLog.getCid();
    String vscode = AppLog.getVersionCode() + "";
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    // The same version, cid, IMEI, IMSI, pid, utoken and date order is used by
    // requestRelatedOrderList; city is posted but left out of the token.
    String token = createToken(vscode, cid, imei, imsi, pid, utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/info").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("city", city).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).build().execute(callbackstring);
  }

  public static void requestUserOrderList(int pageNum, int pageSize, int status, String pid, String utoken, Callback<String>callbackstring)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode() + "";
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    // The "0" and the status in the token mirror the posted dtype and dstatus fields. Paging
    // values are posted but left out of the token.
    String token = createToken(vscode, cid, imei, imsi, pid, "0", status + "", utoken, date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/order/list").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("dstatus", status + "").addParams("dtype", "0").addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).addParams("pageNum", pageNum + "").addParams("pageSize", pageSize + "").build().execute(callbackstring);
  }

  public static void addOrder(String oid, String pid, String utoken, String index, Callback<String>callbackstring)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode() + "";
    // The index argument is posted as dtype but left out of the token; oid sits between pid and
    // utoken.
    String token = createToken(vscode, cid, imei, imsi, pid, oid, utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/order/add").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("oid", oid).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).addParams("dtype", index).build().execute(callbackstring);
  }

  public static void remitOrder(String pid, String utoken, String rid, String we, Callback<String>callbackstring)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode() + "";
    // pid and utoken each appear twice in the token, with rid between the two pid entries; the we
    // field is posted but left out of the token.
    String token = createToken(vscode, cid, imei, imsi, pid, rid, pid, utoken, utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/user/order/remit").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("vscode", vscode).addParams("pid", pid).addParams("rid", rid).addParams("token", token).addParams("utoken", utoken).addParams("we", we).build().execute(callbackstring);
  }

  public static void requestShopList(int brandId, Callback<String>callbackstring)
  {
    String vscode = AppLog.getVersionCode() + "";
    // brandId is appended directly to the endpoint path rather than sent as a form field.
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v1/shops/list/" + brandId).addParams("vscode", vscode).addParams("appid", "YOUR_APP_ID").build().execute(callbackstring);
  }

  public static void requestDdqList(int ctype, Callback<String>callbackstring)
  {
    String utoken = AppLog.getUserToken();
    String date = AppLog.getCurrentDate("yyyy-MM-dd");
    // ctype sits between the leading "0" and the user token, and the "0" matches the posted utype.
    String token = createToken("0", ctype, utoken, date);
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v1/dtk/ddq/list").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("ctype", ctype+"").addParams("token", token).addParams("utype", "0").addParams("utoken", utoken).build().execute(callbackstring);
  }

  public static void requestResourcesInfo(Callback<String>callbackstring)
  {
    String rid = AppLog.getRid();
    String pkgName = AppLog.getPackageName();
    String utoken = AppLog.getUserToken();
    String token = createToken(rid, pkgName, utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/hsg/resources/info").addParams("vscode", AppLog.getVersionCode()+"").addParams("appid", "YOUR_APP_ID").addParams("rid", rid).addParams("packageName", pkgName).addParams("utoken", utoken).addParams("token", token).build().execute(callbackstring);
  }

  /**
   * The sign value is posted but left out of the token.
   */
  public static void sendSms(String phone, String sign, Callback<String>callbackstring)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode =AppLog.getVersionCode() + "";
    String token = createToken(vscode, cid, imei, imsi, phone, AppLog.getCurrentDate("yyyy-MM-dd"));
    OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/helps/sms3").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("phone", phone).addParams("sign", sign).addParams("token", token).addParams("utoken", AppLog.getUserToken()).addParams("vscode", vscode).build().execute(callbackstring);
  }

  // type 0 updates the password, type 1 the WeChat account.
  public static void updatePassword(String phone, String code, int type, String text, String pid, String utoken, Callback<String>callbackstring)
  {
    String cid = AppLog.getCid();
    String imei = AppLog.getImei(BaseApplication.getAppContext());
    String imsi = AppLog.getImsi(BaseApplication.getAppContext());
    String vscode = AppLog.getVersionCode() + "";
    // text enters the token whatever type is given, so the token changes with the new password or
    // account value.
    String token = createToken(vscode, cid, imei, imsi, pid, text, phone, code, utoken, AppLog.getCurrentDate("yyyy-MM-dd"));
    Map<String, String> map = new HashMap<>();
    map.put("cid", cid);
    map.put("imei", imei);
    map.put("imsi", imsi);
    map.put("phone", phone);
    map.put("code", code);
    map.put("pid", pid);
    map.put("token", token);
    map.put("utoken", utoken);
    map.put("vscode", vscode);
    map.put("appid", "YOUR_APP_ID");
    // A type other than 0 or 1 adds neither pwd nor wechat, yet the ternary below still sends that
    // request to the second endpoint.
    if (type == 0)map.put("pwd", text);
    else if (type == 1)map.put("wechat", text);
    String url = type == 0 ? "https://api.taojingke.cn/tjk/api/v2/app/user/updpwd"
        : "https://api.taojingke.cn/tjk/api/v2/app/user/updwe";
    OkHttpUtils.post().url(url).params(map).build().execute(callbackstring);
  }
}
