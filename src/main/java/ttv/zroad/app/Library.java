/*
 * Small helpers bound to a context. One builds the form parameters for reporting the push setting
 * to the server. The other shows a toast whose text is looked up by a resource name built from
 * three parts.
 */
package ttv.zroad.app;

import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import java.util.HashMap;

public class Library {

    private Context context;

    public Library(Context context) {
        this.context = context;
    }

    /**
     * 푸시(FCM) 사용 유무 갱신 파라미터
     */
    public HashMap<String, String> getInfoFcmYnParameter(String type, String fcmYN) {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("app_id", String.valueOf(Constant.appID));
        parameter.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        parameter.put("type", type);
        parameter.put("fcm_YN", fcmYN);

        return parameter;
    }

    /**
     * 요청 결과 메시지: 문자열 리소스 class_Library__{requestName}_{type}_{result}
     */
    public void showToastMessage(String requestName, String type, String result) {
        // For example, requestName InitJson, type SELECT and result NO look up the string resource
        // class_Library__InitJson_SELECT_NO.
        int message = context.getResources().getIdentifier("class_Library__" + requestName + "_" + type + "_" + result, "string", context.getPackageName());

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
