package app.model;

/** An app to open, from the engine's JSON: its package and a url to use instead of the store. */
public class LaunchInfo {
    private String packageName;
    private String url;

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
