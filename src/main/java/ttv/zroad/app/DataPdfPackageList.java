/*
 * Holds a package last-modified date string behind a single read-only getter.
 */
package ttv.zroad.app;

public class DataPdfPackageList {
    private String packageLastModifyDate;

    public String getPackageLastModifyDate() {
        return packageLastModifyDate;
    }
}
