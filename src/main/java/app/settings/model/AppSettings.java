package app.settings.model;

/**
 * The app's part of the settings: its status on the server and where its reports go.
 */
public class AppSettings {
    /**
     * All fields are final and set only by the constructor; no range is put on the two upload
     * variants, they are kept as given.
     */
    public final String status;
    public final String url;
    public final String reportsUrl;
    public final String ndkReportsUrl;
    public final boolean updateRequired;
    public final int reportUploadVariant;
    public final int nativeReportUploadVariant;
    public final String organizationId;
    public final String bundleId;

    public AppSettings(String status, String url, String reportsUrl, String ndkReportsUrl,
            boolean updateRequired, int reportUploadVariant, int nativeReportUploadVariant,
            String organizationId, String bundleId) {
        this.status = status;
        this.url = url;
        this.reportsUrl = reportsUrl;
        this.ndkReportsUrl = ndkReportsUrl;
        this.updateRequired = updateRequired;
        this.reportUploadVariant = reportUploadVariant;
        this.nativeReportUploadVariant = nativeReportUploadVariant;
        this.organizationId = organizationId;
        this.bundleId = bundleId;
    }
}
