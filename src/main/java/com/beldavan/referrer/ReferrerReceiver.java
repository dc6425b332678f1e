/*
 * Handles the install-referrer broadcast: it first passes the intent on to extra receivers named
 * in the app's meta-data, then reads the utm_source value from the referrer string and, if it is a
 * positive number, posts it in the background to a URL taken from meta-data. The id the server
 * returns is written to a file in the save directory, and a non-empty file stops later broadcasts
 * from sending again. The static connectStatus records the last step reached, both here and in the
 * background task.
 */
package com.beldavan.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.CursorJoiner;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.beldavan.utility.UserData;
import com.torsaria.android.utility.RestWebServiceClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ReferrerReceiver extends BroadcastReceiver {

    private final static String SOURCE_PARAM = "utm_source";

    /**
     * Holds -1 until a broadcast arrives; each step then overwrites it with its own code, so
     * reading it shows where the latest run stopped.
     */
    private static int connectStatus = -1;

    public static int getConnectStatus() {
        return connectStatus;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The forwarded receivers run before this class resets connectStatus, so nothing they do
        // to it survives.
        OtherOnReceive(context, intent);

        connectStatus = 0;

        if (intent != null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            connectStatus = 2;

            String dir = UserData.getSaveStorageDirectory(context);
            File file = new File(dir + "GenerateId.txt");

            // 起動済チェック
            if (file.exists()) {
                try {
                    BufferedReader br = new BufferedReader(new FileReader(dir + "GenerateId.txt"));
                    String line = "";
                    String savedId = "";

                    // Joins every line with no separator, so a multi-line file yields one string.
                    while ((line = br.readLine()) != null) {
                        savedId += line;
                    }

                    br.close();

                    // Only a non-empty id ends the run here; an empty file, or a read that throws
                    // IOException, goes on and sends again.
                    if (savedId != null && savedId.length() > 0) {

                        // 送信済の場合は何もしない
                        connectStatus = 3;
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            String referrer = intent.getStringExtra("referrer");

            connectStatus = 4;

            if (referrer != null && referrer.length() > 0) {

                connectStatus = 5;

                // 文字列をデコードします。
                String referrerString = "";
                try {
                    // If decoding throws, the empty string gives an empty map, a null utm_source
                    // and a NumberFormatException from parseInt, which ends with status 11.
                    referrerString = URLDecoder.decode(referrer, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // 正常にクエリーパラメータにラベルが設定されている場合
                // utm_sourceのクエリーパラメータから代理店コードが取得できる
                Map<String, String> urlQueryMap = getQueryMap(referrerString);
                String referrerType = urlQueryMap.get(SOURCE_PARAM);
                try {
                    connectStatus = 6;

                    // For example, utm_source=25 gives 25 and carries on; 0 or -3 gives status 10;
                    // abc throws and gives status 11.
                    int referrerTypeInt = Integer.parseInt(referrerType);

                    // 代理店コードの値チェック
                    if (referrerTypeInt > 0) {

                        connectStatus = 7;

                        // A missing package entry or a null metaData bundle throws and is caught
                        // below as status 11.
                        ApplicationInfo app = context.getPackageManager()
                                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                        Bundle bundle = app.metaData;
                        String registerReferrerUrl = bundle.getString("referrer.url");

                        String path = file.getPath();

                        if (registerReferrerUrl == null || registerReferrerUrl.isEmpty()) {
                            connectStatus = 8;
                            return;
                        }

                        connectStatus = 9;

                        // The argument order path, URL, type must match the indices read in
                        // doInBackground.
                        NetworkOperation mTask = new NetworkOperation();
                        mTask.execute(path, registerReferrerUrl, String.valueOf(referrerTypeInt));
                    } else {

                        connectStatus = 10;
                    }
                } catch (Exception ex) {
                    connectStatus = 11;
                }
            } else {
                connectStatus = 12;
            }
        } else {

            connectStatus = 1;
        }
    }

    private class NetworkOperation extends AsyncTask<String, String, CursorJoiner.Result> {

        @Override
        protected CursorJoiner.Result doInBackground(String... params) {

            // Runs on a worker thread, so connectStatus may change after onReceive has returned.
            connectStatus = 13;

            String path = params[0];
            String registerReferrerUrl = params[1];
            String referrerType = params[2];

            Log.i("Path", "Path : " + path);
            Log.i("RegisterReferrerUrl", "RegisterReferrerUrl : " + registerReferrerUrl);
            Log.i("ReferrerType", "ReferrerType : " + referrerType);


            String response;

            Log.i("ReferrerReceiver.NetworkOperation", "url : " + registerReferrerUrl);
            Log.i("ReferrerReceiver.NetworkOperation", "referrerType : " + referrerType);

            // Repeats the caller's URL check, so the task gives up with status 14 when started
            // with an empty URL.
            if (registerReferrerUrl == null || registerReferrerUrl.isEmpty()) {
                connectStatus = 14;
                return null;
            }

            connectStatus = 15;

            RestWebServiceClient restClientObject = new RestWebServiceClient(registerReferrerUrl);

            List<BasicNameValuePair> requestParameter = new ArrayList<BasicNameValuePair>();
            requestParameter.add(new BasicNameValuePair("referrerType", referrerType));

            // The referrer type goes as the only form field, named referrerType.
            response = restClientObject.webPost("", requestParameter);

            Log.i("ReferrerReceiver.NetworkOperation", "response : " + response);

            if (response == null || response.isEmpty()) {
                connectStatus = 16;
                return null;
            }

            connectStatus = 17;
            try {

                connectStatus = 18;

                // The parent folder and the file are created before the response is parsed, so a
                // parse failure leaves an empty file, which the next broadcast treats as not yet
                // sent.
                File txtFile = new File(path);

                File shareDir = new File(txtFile.getParent());

                if (!shareDir.exists()) {
                    connectStatus = 19;
                    shareDir.mkdirs();
                }

                connectStatus = 20;

                if (!txtFile.exists()) {
                    connectStatus = 21;
                    txtFile.createNewFile();
                }

                connectStatus = 22;

                JSONTokener tokener = new JSONTokener(response);
                JSONObject json_obj = (JSONObject) tokener.nextValue();
                // If generateId is missing, getString throws JSONException, which gives status 24.
                String generateId = json_obj.getString("generateId");

                // FileWriter replaces any earlier content with the new id.
                FileWriter fileWriter = new FileWriter(txtFile);
                fileWriter.write(generateId);
                fileWriter.close();

                connectStatus = 23;

            } catch (JSONException ex) {

                connectStatus = 24;
                ex.printStackTrace();

            } catch (IOException e) {

                connectStatus = 25;
                e.printStackTrace();
            }
            // The result is always null; onPostExecute does nothing past the base call.
            return null;
        }

        @Override
        protected void onPostExecute(CursorJoiner.Result result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Splits on & and then on =, keeping the first two parts: a=1&b=2=3&flag gives a to 1 and b to
     * 2, skips flag, and a repeated key keeps its last value.
     */
    private Map<String, String> getQueryMap(String query) {

        // parameter strings divide (&)
        String[] params = query.split("&");

        Map<String, String> map = new HashMap<String, String>();
        for (String param : params) {
            String[] pair = param.split("=");
            if (pair.length < 2) {
                continue;
            }
            map.put(pair[0], pair[1]);
        }

        return map;
    }


    /**
     * Reads meta-data keys ending in _1, _2 and so on, stopping at the first one that is absent or
     * empty, and passes the same context and intent to a new instance of each named receiver
     * class.
     */
    protected void OtherOnReceive(Context context, Intent intent) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            int i = 0;
            Bundle bundle = app.metaData;
            Class<?> cls = null;
            while (true) {
                i++;
                String key = "com.beldavan.referrer.ReferrerReceiver_" + i;
                String clsName = bundle.getString(key);
                if (clsName == null || clsName.length() <= 0) {
                    break;
                }
                Class<?> _cls = Class.forName(clsName);
                if (_cls == null) {
                    break;
                }

                cls = _cls;
                // Each class needs a public no-argument constructor; any exception ends the loop
                // without a message, so the receivers listed after it do not run.
                BroadcastReceiver receiver = (BroadcastReceiver) cls.newInstance();
                receiver.onReceive(context, intent);
            }
        } catch (Exception e) {
        }
    }
}
