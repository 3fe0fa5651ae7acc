/*
 * Carries the push flag fcm_YN read from the info table, Y or N.
 */
package ttv.zroad.app;

public class DataInfo {
    private String fcm_YN;

    public DataInfo(String fcm_YN) {
        this.fcm_YN = fcm_YN;
    }

    public String getFcm_YN() {
        return fcm_YN;
    }
}
