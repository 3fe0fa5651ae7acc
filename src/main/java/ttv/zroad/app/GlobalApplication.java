/*
 * The process-wide Application. It holds the CMS settings map that MainActivity fills at start,
 * and it reads the push flag from the database on each call.
 */
package ttv.zroad.app;

import android.app.Application;

import java.util.HashMap;

public class GlobalApplication extends Application {

    /**
     * CMS에서 받은 앱 설정 (app_terms, app_private, app_cscenter, ...)
     */
    private final HashMap<String, String> configMap = new HashMap<>();

    public HashMap<String, String> getConfigMap() {
        return configMap;
    }

    public DataInfo getDataInfo() {
        return DBOpenHelper.getInstance(this).selectInfoTable();
    }
}
