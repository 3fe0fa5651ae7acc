/*
 * Context-bound helpers for the package name, version name and string resources, plus a restart
 * check that an activity runs with its saved state.
 */
package ttv.zroad.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

public class Utility {

    private Context context;

    public Utility(Context context) {
        this.context = context;
    }

    /**
     * 시스템이 앱을 종료한 뒤 복원된 화면이면(IS_NEED_RESTART_APPLICATION = YES) 앱을 처음부터 다시 시작한다
     */
    public void restartApplication(Bundle savedInstanceState, Activity activity) {
        // Only a saved Bundle whose IS_NEED_RESTART_APPLICATION is YES, in any letter case, causes
        // a restart. A first start passes null and returns at once.
        if (savedInstanceState != null && "YES".equalsIgnoreCase(savedInstanceState.getString("IS_NEED_RESTART_APPLICATION"))) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(getAppPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();

            // The launcher intent with NEW_TASK and CLEAR_TASK replaces the task with the app's
            // first screen. Ending the process also discards in-memory state such as the settings
            // map.
            Process.killProcess(Process.myPid());
        }
    }

    public String getStringFromStringValue(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(getAppPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }
}
