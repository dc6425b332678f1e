/*
 * Reports gameplay and purchase events to a remote history service, with one static method per
 * event type. Each method builds a new RestWebServiceClient for its own endpoint and fills a list
 * of form name/value pairs from its arguments, plus device and version values read from Util. It
 * then posts the list and parses the reply as a JSON object. No state is shared between calls and
 * no call order is required. The parsed reply is kept only in a local and nothing is returned, and
 * any exception from posting, parsing or casting is printed and swallowed, so callers never learn
 * whether a record was stored.
 */
package com.torsaria.android.utility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds only static methods and no fields, so it is used without an instance.
 */
public class UtilHistory {

    /**
     * Sends one activity record: the phase, category and activity ids identify what happened, and
     * the three status integers pass through unchanged as status_01 to status_03. The user_id
     * comes from Util.getSocialId(), while the login and purchase reports send a fixed -1.
     */
    public static void insertUserActivity(int p_id, int c_id, int a_id, int st_1 ,int st_2 ,int st_3) {

        RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserActivity");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        JSONObject jsonObjResult;
        String jsonString = "";

        // device_id and user_id are read from Util when this method runs, so the values sent are
        // whatever Util holds at reporting time, not at the moment the event happened.
        nameValuePairs.add(new BasicNameValuePair("device_id",   String.valueOf(Util.getUserId())));
        nameValuePairs.add(new BasicNameValuePair("app_ver",     String.valueOf(Util.APP_VER)));
        nameValuePairs.add(new BasicNameValuePair("phase_id",    String.valueOf(p_id)));
        nameValuePairs.add(new BasicNameValuePair("category_id", String.valueOf(c_id)));
        nameValuePairs.add(new BasicNameValuePair("activity_id", String.valueOf(a_id)));
        nameValuePairs.add(new BasicNameValuePair("user_id",     String.valueOf(Util.getSocialId())));
        nameValuePairs.add(new BasicNameValuePair("status_01",   String.valueOf(st_1)));
        nameValuePairs.add(new BasicNameValuePair("status_02",   String.valueOf(st_2)));
        nameValuePairs.add(new BasicNameValuePair("status_03",   String.valueOf(st_3)));

		try {
            jsonString = restClient.webPost("", nameValuePairs);
            // A reply that parses to something other than a JSON object fails this cast with
            // ClassCastException. That error, a JSONException or a network failure all land in the
            // catch below, so the method returns normally in every case.
            jsonObjResult = (JSONObject) new JSONTokener(jsonString).nextValue();
		}catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Records a cash spend on an item. It sends the spent amount as use_cash and the count as
     * total_items, alongside the item's category, id and name.
     */
    public static void insertUserCashUsage(int c_id, int i_id, int u_id, String i_name, int u_cash ,int t_items) {

        RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserCashUsage");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        JSONObject jsonObjResult;
        String jsonString = "";

        nameValuePairs.add(new BasicNameValuePair("device_id",   String.valueOf(Util.getUserId())));
        nameValuePairs.add(new BasicNameValuePair("app_ver",     String.valueOf(Util.APP_VER)));
        nameValuePairs.add(new BasicNameValuePair("category_id", String.valueOf(c_id)));
        nameValuePairs.add(new BasicNameValuePair("item_id",     String.valueOf(i_id)));
        nameValuePairs.add(new BasicNameValuePair("user_id",     String.valueOf(Util.getSocialId())));
        // String.valueOf on a null item name yields the text "null", so a missing name is sent as
        // that four-letter string rather than being left out.
        nameValuePairs.add(new BasicNameValuePair("item_name",   String.valueOf(i_name)));
        nameValuePairs.add(new BasicNameValuePair("use_cash",    String.valueOf(u_cash)));
        nameValuePairs.add(new BasicNameValuePair("total_items", String.valueOf(t_items)));

		try {
			jsonString = restClient.webPost("", nameValuePairs);
            jsonObjResult = (JSONObject) new JSONTokener(jsonString).nextValue();
		}catch(Exception e){
            e.printStackTrace();
        }
    }
    
    
    /**
     * Builds the same pairs in the same order as insertUserCashUsage, except that the amount is
     * named use_coin and it posts to the coin endpoint.
     */
    public static void insertUserCoinUsage(int c_id, int i_id, int u_id, String i_name, int u_coin ,int t_items) {

        RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserCoinUsage");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        JSONObject jsonObjResult;
        String jsonString = "";

        nameValuePairs.add(new BasicNameValuePair("device_id",   String.valueOf(Util.getUserId())));
        nameValuePairs.add(new BasicNameValuePair("app_ver",     String.valueOf(Util.APP_VER)));
        nameValuePairs.add(new BasicNameValuePair("category_id", String.valueOf(c_id)));
        nameValuePairs.add(new BasicNameValuePair("item_id",     String.valueOf(i_id)));
        nameValuePairs.add(new BasicNameValuePair("user_id",     String.valueOf(Util.getSocialId())));
        nameValuePairs.add(new BasicNameValuePair("item_name",   String.valueOf(i_name)));
        nameValuePairs.add(new BasicNameValuePair("use_coin",    String.valueOf(u_coin)));
        nameValuePairs.add(new BasicNameValuePair("total_items", String.valueOf(t_items)));

		try {
			jsonString = restClient.webPost("", nameValuePairs);
            jsonObjResult = (JSONObject) new JSONTokener(jsonString).nextValue();
		}catch(Exception e){
            e.printStackTrace();
        }
    }

    
    /**
     * Sends a login summary built from eleven caller-supplied values. logindatetime is forwarded
     * as text with no parsing or format check here, so its format is whatever the caller passes.
     */
    public static void insertUserLogin(int inLv, int inExp, int inCoin, int inCash, int nadeCount, int instCount, int sId ,int noAct ,int totalLogins, int totTime, String logindatetime) {
        RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserLogin");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        JSONObject jsonObjResult;
        String jsonString = "";

        nameValuePairs.add(new BasicNameValuePair("app_ver",             String.valueOf(Util.APP_VER)));
        nameValuePairs.add(new BasicNameValuePair("device_id",           String.valueOf(Util.getUserId())));
        // user_id is the constant -1 here, not the social id that the activity and usage reports
        // send.
        nameValuePairs.add(new BasicNameValuePair("user_id",             String.valueOf(-1)));
        nameValuePairs.add(new BasicNameValuePair("level_up",            String.valueOf(inLv)));
        nameValuePairs.add(new BasicNameValuePair("get_exp",             String.valueOf(inExp)));
        nameValuePairs.add(new BasicNameValuePair("get_coin",            String.valueOf(inCoin)));
        nameValuePairs.add(new BasicNameValuePair("get_cash",            String.valueOf(inCash)));
        nameValuePairs.add(new BasicNameValuePair("nade_count",          String.valueOf(nadeCount)));
        nameValuePairs.add(new BasicNameValuePair("inst_count",          String.valueOf(instCount)));
        nameValuePairs.add(new BasicNameValuePair("last_screen_id",      String.valueOf(sId)));
        nameValuePairs.add(new BasicNameValuePair("max_no_action_time", String.valueOf(noAct)));
        nameValuePairs.add(new BasicNameValuePair("total_logins",        String.valueOf(totalLogins)));
        nameValuePairs.add(new BasicNameValuePair("total_playtime",      String.valueOf(totTime)));
        nameValuePairs.add(new BasicNameValuePair("login_datetime",      String.valueOf(logindatetime)));

        try {
            jsonString = restClient.webPost("", nameValuePairs);
            jsonObjResult = (JSONObject) new JSONTokener(jsonString).nextValue();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    
    /**
     * Records a purchase with the cash balance before and after, a completion status and two
     * string identifiers. As with the login report, user_id goes out as -1, and a null identifier
     * would be sent as the text "null".
     */
    public static void insertUserPurchase(int c_id, int i_lv, int c_bf, int c_af, int c_st, String pc_id, String pd_id) {
        RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserPurchase");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        JSONObject jsonObjResult;
        String jsonString = "";

        nameValuePairs.add(new BasicNameValuePair("app_ver",          String.valueOf(Util.APP_VER)));
        nameValuePairs.add(new BasicNameValuePair("device_id",        String.valueOf(Util.getUserId())));
        nameValuePairs.add(new BasicNameValuePair("category_id",      String.valueOf(c_id)));
        nameValuePairs.add(new BasicNameValuePair("item_level",       String.valueOf(i_lv)));
        nameValuePairs.add(new BasicNameValuePair("user_id",          String.valueOf(-1)));
        nameValuePairs.add(new BasicNameValuePair("cash_before",      String.valueOf(c_bf)));
        nameValuePairs.add(new BasicNameValuePair("cash_after",       String.valueOf(c_af)));
        nameValuePairs.add(new BasicNameValuePair("complete_status",  String.valueOf(c_st)));
        nameValuePairs.add(new BasicNameValuePair("purchase_id",      String.valueOf(pc_id)));
        nameValuePairs.add(new BasicNameValuePair("pruduct_id",       String.valueOf(pd_id)));

        try {
            jsonString = restClient.webPost("", nameValuePairs);
            jsonObjResult = (JSONObject) new JSONTokener(jsonString).nextValue();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sends only two pairs, app version and device id. Unlike every other method here, app_ver
     * comes from Util.getAppCode() instead of Util.APP_VER, so this report may carry a different
     * version value than the others.
     */
    public static void updateUserPurchase() {
        RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/history/updateUserPurchase");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        JSONObject jsonObjResult;
        String jsonString = "";

        nameValuePairs.add(new BasicNameValuePair("app_ver",    Util.getAppCode()));
        nameValuePairs.add(new BasicNameValuePair("device_id",  String.valueOf(Util.getUserId())));

        try {
            jsonString = restClient.webPost("", nameValuePairs);
            jsonObjResult = (JSONObject) new JSONTokener(jsonString).nextValue();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
