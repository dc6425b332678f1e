/*
 * Gathers app-wide constant values in one place: reward ids, an exchange-rate factor, starting
 * values for a new user, server endpoint strings, and String[][] tables of preset rows for
 * userDogs, userSheeps, userItems, userWools, userAchieves, userHamsters and userItem. Most
 * endpoint strings are built by joining a name onto URL_PREFIX or URL_PREFIX_2, so they follow the
 * host set there. The HISTORY, PRESENT, INCENTIVE_1 and UTIL_FLAGS entries are written out in full
 * instead. Each table cell is a String, numbers included, so readers have to parse numeric cells.
 */
package com.torsaria.android.utility;

/**
 * Holds only static members, reached as Constants.NAME. The String constants are compile-time
 * constants, so the compiler copies their values into each class that uses them, and a changed
 * value takes effect there only after that class is recompiled.
 */
public class Constants {

    /**
     * The four reward ids are distinct but not consecutive: 101, 102, 103 and 106, with 104 and
     * 105 not defined in this class. A new reward id placed in that gap would not clash with these
     * four.
     */
    public static final int REWARD_HAMID_NYUURYOKU = 101;
    public static final int REWARD_HAMID_SYOUTAI = 102;
    public static final int REWARD_HAMID_FACEBOOK = 103;
    public static final int REWARD_HAMID_TWITTER = 106;

    /**
     * 0.002 equals 1/500, so 500 times this factor gives 1 and 1,250 gives 2.5. Since 0.002 has no
     * exact binary float form, such products can land slightly off a whole number. That matters
     * once they are cast to int, because the cast drops the fraction.
     */
    public static final float EXCHANGE_RATE_CO_TO_CH = 0.002f;

    /**
     * The same fixed text for every new user, unlike the table rows below, whose name cells hold
     * the text no name.
     */
    public static final String INITIAL_USER_NAME = "Player";
    /**
     * Coins start at 100 and cash at 10, both int. If EXCHANGE_RATE_CO_TO_CH were applied to the
     * 100 starting coins, the product would be 0.2, which becomes 0 when cast to int.
     */
    public static final int INITIAL_USER_COINS = 100;
    public static final int INITIAL_USER_CASH = 10;
    public static final int INITIAL_USER_LEVEL = 1;
    public static final int INITIAL_USER_EXPERI = 0;
    public static final int INITIAL_USER_KIDOUKAISUU = 0;
    /**
     * Equal to MINIGAME2_TICKET_NEEDED. Changing either one changes whether the starting count
     * reaches that value.
     */
    public static final int INITIAL_USER_TICKETS = 5;
    public static final int INITIAL_USER_ICON_ID = 0;

    /**
     * At 5 it lies four steps above INITIAL_USER_LEVEL 1. Raising the starting level to 5 or more
     * would put a new user at or above this value from the beginning.
     */
    public static final int SOCIAL_LEVEL = 5;

    /**
     * Fourteen '0' characters, so its length matches the 14 in its name, and a fixed-width
     * 14-character field reading it gets digits only.
     */
    public static final String DEFAULT_USER_DATETIME_14 = "00000000000000";
    /**
     * DEFAULT_USER_SUB_PARAMS holds 0, and the numbered variants are separate constants, not
     * derived from it. Only DEFAULT_USER_SUB_PARAMS_9 differs, with 1, while 10, 11 and 12 repeat
     * 0 on their own. Changing the shared value to, say, 2 would leave those three at 0.
     */
    public static final int DEFAULT_USER_SUB_PARAMS = 0;
    public static final int DEFAULT_USER_SUB_PARAMS_9 = 1;
    public static final int DEFAULT_USER_SUB_PARAMS_10 = 0;
    public static final int DEFAULT_USER_SUB_PARAMS_11 = 0;
    public static final int DEFAULT_USER_SUB_PARAMS_12 = 0;
    /**
     * Zero, matching the woo_num cell of every row in userWools, so a new user's wool counts all
     * begin at the same value.
     */
    public static final int DEFAULT_USER_WOOL_NUM = 0;

    /**
     * Set to 5: measured against the starting ticket count of 5, the difference is 0, so one full
     * amount is covered with none left over. Lowering this to 4 would leave 1 over, and raising it
     * to 6 would leave the start one short.
     */
    public static final int MINIGAME2_TICKET_NEEDED = 5;

    /**
     *接続URL
     */
	public static final String URL_PREFIX = "http://203.0.113.10:8080/kingyocollectionweb/";

    /**
     * URL_PREFIX ends with a slash and this appends rest without one, so endpoints built on it
     * begin their path with a slash. For example, URL_PREFIX_2 + "/user/loadAdmobFlg2" gives the
     * prefix followed by rest/user/loadAdmobFlg2. If URL_PREFIX lost its trailing slash, rest
     * would fuse onto the last path segment, and so would every name joined directly to
     * URL_PREFIX.
     */
    public static final String URL_PREFIX_2 = Constants.URL_PREFIX + "rest";

    /**
     * Endpoints on URL_PREFIX append a name ending in .rs directly after the slash, giving the
     * prefix followed by load_social_id.rs here. Those on URL_PREFIX_2 take a /user/ or /battle/
     * path instead.
     */
    public static final String URL_POST_LOAD_SOCIALID = URL_PREFIX + "load_social_id.rs";
    public static final String URL_REQUEST_SOCIALID = URL_PREFIX + "submit_userinfo.rs";
    public static final String URL_GET_REQUEST_COUNT = URL_PREFIX + "get_request_count.rs";
    /**
     * The only URL_PREFIX_2 entry in this run of .rs endpoints. Its final form is the prefix plus
     * rest/user/loadAdmobFlg2, not a name ending in .rs.
     */
    public static final String URL_POST_LOAD_ADMOB_FLG = URL_PREFIX_2 + "/user/loadAdmobFlg2";
    public static final String URL_POST_SEND_REQUEST = URL_PREFIX + "submit_request.rs";
    public static final String URL_REQUEST_COMMUNITY = URL_PREFIX + "load_community.rs";
    public static final String URL_REQUEST_FRIEND = URL_PREFIX + "load_friend.rs";
    public static final String URL_REQUEST_NEWS = URL_PREFIX + "load_news.rs";
    public static final String URL_REQUEST_MESSAGE = URL_PREFIX + "load_message.rs";
    public static final String URL_REQUEST_FRIEND_VISIT = URL_PREFIX + "load_friend_info.rs";
    public static final String URL_REQUEST_FRIEND_ACCEPT = URL_PREFIX + "save_friend_accept2.rs";
    public static final String URL_REQUEST_FRIEND_REJECT = URL_PREFIX + "save_friend_reject.rs";
    public static final String URL_REQUEST_FRIEND_APPLY = URL_PREFIX + "save_friend_apply.rs";
    /**
     * Like URL_POST_LOAD_ADMOB_FLG, this is built on URL_PREFIX_2 and uses the /user/ path, not a
     * .rs name.
     */
    public static final String URL_INVITE_1 = URL_PREFIX_2 + "/user/sendInvitation";
    public static final String URL_INSERT_USERHAM = URL_PREFIX + "submit_userhamitem.rs";

    //ランキング関連URL
    public static final String URL_GET_RANKING = URL_PREFIX_2 + "/battle/requestNadeOne";
    /**
     * The ranking and event endpoints all use URL_PREFIX_2 with a /battle/ path.
     * URL_GET_EVENT_RANK, for example, resolves to the prefix followed by
     * rest/battle/LoadEventUserRank.
     */
    public static final String URL_GET_EVENT_RANK = URL_PREFIX_2 + "/battle/LoadEventUserRank";
    public static final String URL_GET_EVENT_INFO = URL_PREFIX_2 + "/battle/LoadCurrentEvent";
    public static final String URL_GET_EVENT_REWARD = URL_PREFIX_2 + "/battle/LoadEventRewards";

    /**
     * One row of seven String cells in the labelled order. Numbers are kept as text, so the growth
     * maximum needs Integer.parseInt("43200") to become 43200, and the positions hold -1 rather
     * than a coordinate. Like every table here, the field is final only as a reference: its rows
     * and cells can still be reassigned, and because it is static, such a change is seen by every
     * later reader.
     */
    public static final String[][] userDogs = {
            {
                    "100",                                    // goldfish_id
                    "",                                       // goldfish_name
                    "-1",                                     // goldfish_current_posX
                    "-1",                                     // goldfish_current_posY
                    "0",                                      // growth_point
                    "43200",                                  // growth_point_max
                    "0",                                      // char_id
            }
    };

    /**
     * Fifteen rows that match cell for cell, each with nine cells in the labelled order. Every row
     * has sheep_id 200, so that column cannot single out a row; only the array index, 0 to 14,
     * does. A change meant for every row has to be made in all fifteen.
     */
    public static final String[][] userSheeps = {
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
            {
                    "200",             // sheep_id
                    "no name",      // sheep_name
                    "-1",              // sheep_current_posX
                    "-1",              // sheep_current_posY
                    "0",               // activity
                    "0",               // activity_max
                    "0",               // direction
                    "3",               // gender
                    "0",               // char_id
            },
    };

    /**
     * Four rows of eighteen cells. item_id runs 5 to 8 and item_number is that id times 100, for
     * example 7 and 700. Positions are -1, is_owned and direction are 1, and every mode parameter,
     * baseLine and orderLayerNo is 0. Cells are found by position alone, so a change to the column
     * order must be matched in every row.
     */
    public static final String[][] userItems = {
            {
                    "5",            // item_id
                    "500",       // item_number
                    "no name",    // item_name
                    "-1",             // item_current_posX
                    "-1",             // item_current_posY
                    "0",              // live_point
                    "0",              // live_point_max
                    "1",              // is_owned
                    "1",              // direction
                    "0",              // mode
                    "0",              // modeParam1
                    "0",              // modeParam2
                    "0",              // modeParam3
                    "0",              // modeParam4
                    "0",              // modeParam5
                    "0",              // modeParam6
                    "0",              // baseLine
                    "0",              // orderLayerNo
            },
            {
                    "6",            // item_id
                    "600",       // item_number
                    "no name",    // item_name
                    "-1",             // item_current_posX
                    "-1",             // item_current_posY
                    "0",              // live_point
                    "0",              // live_point_max
                    "1",              // is_owned
                    "1",              // direction
                    "0",              // mode
                    "0",              // modeParam1
                    "0",              // modeParam2
                    "0",              // modeParam3
                    "0",              // modeParam4
                    "0",              // modeParam5
                    "0",              // modeParam6
                    "0",              // baseLine
                    "0",              // orderLayerNo
            },
            {
                    "7",            // item_id
                    "700",       // item_number
                    "no name",    // item_name
                    "-1",             // item_current_posX
                    "-1",             // item_current_posY
                    "0",              // live_point
                    "0",              // live_point_max
                    "1",              // is_owned
                    "1",              // direction
                    "0",              // mode
                    "0",              // modeParam1
                    "0",              // modeParam2
                    "0",              // modeParam3
                    "0",              // modeParam4
                    "0",              // modeParam5
                    "0",              // modeParam6
                    "0",              // baseLine
                    "0",              // orderLayerNo
            },
            {
                    "8",            // item_id
                    "800",       // item_number
                    "no name",    // item_name
                    "-1",             // item_current_posX
                    "-1",             // item_current_posY
                    "0",              // live_point
                    "0",              // live_point_max
                    "1",              // is_owned
                    "1",              // direction
                    "0",              // mode
                    "0",              // modeParam1
                    "0",              // modeParam2
                    "0",              // modeParam3
                    "0",              // modeParam4
                    "0",              // modeParam5
                    "0",              // modeParam6
                    "0",              // baseLine
                    "0",              // orderLayerNo
            },
    };

    /**
     * Fifteen two-cell rows. woo_id rises by one from 1000, so an id minus 1000 equals its row
     * index: 1007 sits at index 7 and 1014 at index 14. Inserting or removing a row breaks that
     * id-to-index match for every later row.
     */
    public static final String[][] userWools = {
            {
                    "1000",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1001",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1002",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1003",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1004",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1005",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1006",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1007",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1008",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1009",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1010",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1011",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1012",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1013",             // woo_id
                    "0",                  // woo_num
            },
            {
                    "1014",             // woo_id
                    "0",                  // woo_num
            },
    };

    /**
     * An empty table of length 0. A loop over it runs zero times, while reading userAchieves[0]
     * throws ArrayIndexOutOfBoundsException. With no rows, nothing here fixes how many cells an
     * achievement row would hold.
     */
    public static final String[][] userAchieves = {};

    /**
     * Six rows of fourteen cells. ham_id runs 1 to 6, one more than the row index, and char_id is
     * 101 in every row. Only the first row has use_flag and exist_mode set to 1; rows two to six
     * carry 100 in both, so exactly one row has 1 in those cells. Names are the text no name,
     * positions are 0, and facing, imageIndex and both HITSYS_PARAM cells are 1.
     */
    public static final String[][] userHamsters = {
            {
                    "101",              // char_id
                    "1",                  // ham_id
                    "1",                  // use_flag
                    "1",                  // exist_mode
                    "no name",         // ham_name
                    "0",                  // current_posX
                    "0",                  // current_posY
                    "0",                  // egg_stage
                    "0",                  //  modeParamInt
                    "1",                  //              facing
                    "0",                  //      spCountTimer
                    "1",                  //          imageIndex
                    "1",                  //          HITSYS_PARAM_1
                    "1",                  //          HITSYS_PARAM_2
            },
            {
                    "101",              // char_id
                    "2",                  // ham_id
                    "100",              // use_flag
                    "100",              // exist_mode
                    "no name",         // ham_name
                    "0",                  // current_posX
                    "0",                  // current_posY
                    "0",                  // egg_stage
                    "0",                  //  modeParamInt
                    "1",                  //              facing
                    "0",                  //      spCountTimer
                    "1",                  //          imageIndex
                    "1",                  //          HITSYS_PARAM_1
                    "1",                  //          HITSYS_PARAM_2
            },
            {
                    "101",              // char_id
                    "3",                  // ham_id
                    "100",              // use_flag
                    "100",              // exist_mode
                    "no name",         // ham_name
                    "0",                  // current_posX
                    "0",                  // current_posY
                    "0",                  // egg_stage
                    "0",                  //  modeParamInt
                    "1",                  //              facing
                    "0",                  //      spCountTimer
                    "1",                  //          imageIndex
                    "1",                  //          HITSYS_PARAM_1
                    "1",                  //          HITSYS_PARAM_2
            },
            {
                    "101",              // char_id
                    "4",                  // ham_id
                    "100",              // use_flag
                    "100",              // exist_mode
                    "no name",         // ham_name
                    "0",                  // current_posX
                    "0",                  // current_posY
                    "0",                  // egg_stage
                    "0",                  //  modeParamInt
                    "1",                  //              facing
                    "0",                  //      spCountTimer
                    "1",                  //          imageIndex
                    "1",                  //          HITSYS_PARAM_1
                    "1",                  //          HITSYS_PARAM_2
            },
            {
                    "101",              // char_id
                    "5",                  // ham_id
                    "100",              // use_flag
                    "100",              // exist_mode
                    "no name",         // ham_name
                    "0",                  // current_posX
                    "0",                  // current_posY
                    "0",                  // egg_stage
                    "0",                  //  modeParamInt
                    "1",                  //              facing
                    "0",                  //      spCountTimer
                    "1",                  //          imageIndex
                    "1",                  //          HITSYS_PARAM_1
                    "1",                  //          HITSYS_PARAM_2
            },
            {
                    "101",              // char_id
                    "6",                  // ham_id
                    "100",              // use_flag
                    "100",              // exist_mode
                    "no name",         // ham_name
                    "0",                  // current_posX
                    "0",                  // current_posY
                    "0",                  // egg_stage
                    "0",                  //  modeParamInt
                    "1",                  //              facing
                    "0",                  //      spCountTimer
                    "1",                  //          imageIndex
                    "1",                  //          HITSYS_PARAM_1
                    "1",                  //          HITSYS_PARAM_2
            },
    };

    /**
     * Seven rows of five unlabelled cells, separate from userItems despite the near-identical
     * name. The first cell steps by 100 from 101 to 801 but skips 601, so dividing it by 100 with
     * int division gives 1, 2, 3, 4, 5, 7, 8 rather than a run that matches the row index. The
     * next two cells are 1 and the last two are 0 in every row.
     */
    public static final String[][] userItem = {
            {
                    "101",
                    "1",
                    "1",
                    "0",
                    "0",
            },
            {
                    "201",
                    "1",
                    "1",
                    "0",
                    "0",
            },
            {
                    "301",
                    "1",
                    "1",
                    "0",
                    "0",
            },
            {
                    "401",
                    "1",
                    "1",
                    "0",
                    "0",
            },
            {
                    "501",
                    "1",
                    "1",
                    "0",
                    "0",
            },
            {
                    "701",
                    "1",
                    "1",
                    "0",
                    "0",
            },
            {
                    "801",
                    "1",
                    "1",
                    "0",
                    "0",
            },
    };

    /**
     * These seven entries spell out the whole address instead of joining onto URL_PREFIX_2, so
     * changing URL_PREFIX does not move them. With the current values, each equals URL_PREFIX_2
     * plus /history/ and a method name, for example insertUserLogin for HISTORY_4. The two stay in
     * step only if both are edited.
     */
    public static final String HISTORY_0 = "http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserInfo";
    public static final String HISTORY_1 = "http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserActivity";
    public static final String HISTORY_2 = "http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserCashUsage";
    public static final String HISTORY_3 = "http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserCoinUsage";
    public static final String HISTORY_4 = "http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserLogin";
    public static final String HISTORY_5 = "http://203.0.113.10:8080/kingyocollectionweb/rest/history/insertUserPurchase";
    public static final String HISTORY_6 = "http://203.0.113.10:8080/kingyocollectionweb/rest/history/updateUserPurchase";

    /**
     * Written out in full like the history entries, under the /user/ path. PRESENT_1_1 and
     * PRESENT_1_2 differ only in their final segment, requestPresentList versus
     * requestPresentItem.
     */
    public static final String PRESENT_1_1 = "http://203.0.113.10:8080/kingyocollectionweb/rest/user/requestPresentList";
    public static final String PRESENT_1_2 = "http://203.0.113.10:8080/kingyocollectionweb/rest/user/requestPresentItem";

    public static final String PRESENT_2_1 = "http://203.0.113.10:8080/kingyocollectionweb/rest/user/requestPresentHistory";

    public static final String INCENTIVE_1 = "http://203.0.113.10:8080/kingyocollectionweb/rest/user/loadIncentiveFlgResource";

    /**
     * Like the history and present entries, this full address does not follow URL_PREFIX. Today it
     * resolves to the same path that URL_PREFIX_2 + "/user/checkUtil" gives.
     */
    public static final String UTIL_FLAGS = "http://203.0.113.10:8080/kingyocollectionweb/rest/user/checkUtil";

}
