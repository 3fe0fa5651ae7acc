/*
 * Runs a named HTTP request on a new thread and delivers the JSON outcome on the main thread
 * through a Handler. requestWithParameterAndFetchData fetches through fetchData and reduces the
 * reply to OK or NO plus an optional data object. It then calls the listener for that request
 * name: InitJson gets the data flattened into a string map, and InfoFcmYn gets the fcm_YN sent and
 * the one stored before. A request name other than these two is fetched but reported to no
 * listener.
 */
package ttv.zroad.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestJson {

    public interface OnRequestInitJsonResultListener {
        void requestInitJsonResult(String type, HashMap<String, String> configMap);
    }

    public interface OnRequestInfoFcmYnResultListener {
        void requestInfoFcmYnResult(String type, String column, String newData, String oldData);
    }

    private Context context;

    private Handler handler = new Handler(Looper.getMainLooper());

    private OnRequestInitJsonResultListener onRequestInitJsonResultListener = null;
    private OnRequestInfoFcmYnResultListener onRequestInfoFcmYnResultListener = null;

    public RequestJson(Context context) {
        this.context = context;
    }

    public void setOnRequestInitJsonResultListener(OnRequestInitJsonResultListener listener) {
        onRequestInitJsonResultListener = listener;
    }

    public void setOnRequestInfoFcmYnResultListener(OnRequestInfoFcmYnResultListener listener) {
        onRequestInfoFcmYnResultListener = listener;
    }

    /**
     * 백그라운드에서 url 호출(isPost: POST form, 아니면 GET), JSON 결과는 메인 스레드에서 requestName의 리스너로
     */
    public void requestWithParameterAndFetchData(final String url, final String requestName, final String type, final HashMap<String, String> parameter, final boolean isPost) {
        // Read on the calling thread before the request starts, so the listener gets the flag as
        // it was before this change.
        final String oldData = requestName.equalsIgnoreCase("InfoFcmYn") ? DBOpenHelper.getInstance(context).selectInfoTable().getFcm_YN() : null;

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;

                try {
                    // A refused connection, a timeout, an error status, or a body that is not a
                    // JSON object all end here as an empty object. That object reads below as NO
                    // with no data.
                    jsonObject = new JSONObject(fetchData(url, parameter, isPost));
                } catch (Exception e) {
                    // 응답 없음, 잘못된 JSON
                    jsonObject = new JSONObject();
                }

                // Case is ignored, so ok counts as OK; a missing result field gives an empty
                // string and therefore NO.
                final String result = jsonObject.optString("result").equalsIgnoreCase("OK") ? "OK" : "NO";
                final JSONObject data = jsonObject.optJSONObject("data");

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestName.equalsIgnoreCase("InitJson")) {
                            HashMap<String, String> configMap = new HashMap<>();

                            if (data != null) {
                                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                                    String key = keys.next();
                                    // optString turns numbers, booleans and nested values into
                                    // text. Without a data object the map stays empty, even when
                                    // the result is OK.
                                    configMap.put(key, data.optString(key));
                                }
                            }

                            onRequestInitJsonResultListener.requestInitJsonResult(result, configMap);
                        } else if (requestName.equalsIgnoreCase("InfoFcmYn")) {
                            // The new value is the fcm_YN that this request sent.
                            onRequestInfoFcmYnResultListener.requestInfoFcmYnResult(result, "fcm_YN", parameter.get("fcm_YN"), oldData);
                        }
                    }
                });
            }
        }).start();
    }

    private String fetchData(String url, HashMap<String, String> parameter, boolean isPost) throws Exception {
        StringBuilder query = new StringBuilder();

        for (Map.Entry<String, String> entry : parameter.entrySet()) {
            // Joins key=value pairs with &, with both sides URL-encoded as UTF-8; for example, a
            // value "a b" becomes a+b.
            query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        // GET puts the query after ?, or after & when the URL already has a query. POST, or an
        // empty parameter map, keeps the URL as it is.
        HttpURLConnection connection = (HttpURLConnection) new URL(isPost || query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query).openConnection();
        // Ten seconds each for connecting and reading; a timeout throws and becomes NO in the
        // caller.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        try {
            if (isPost) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.getOutputStream().write(query.toString().getBytes("UTF-8"));
            }

            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            for (int length; (length = inputStream.read(buffer)) != -1; ) {
                byteArrayOutputStream.write(buffer, 0, length);
            }

            // The body is decoded as UTF-8 regardless of the response headers.
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
