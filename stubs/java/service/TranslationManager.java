// Stand-in for the maker's online translation service (its texts come from a server this build does not have): it
// holds no translations, so every text asked for is null and the app keeps its own.
package service;

public class TranslationManager {
    private static final TranslationManager instance = new TranslationManager();

    private String appId;
    private String groupId;
    private boolean logEnabled;
    private boolean debug;

    public static TranslationManager getInstance() { return instance; }

    public String getText(String languageId, String key) { return null; }

    public void setAppId(String appId) { this.appId = appId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setLogEnabled(boolean logEnabled) { this.logEnabled = logEnabled; }
    public void setDebug(boolean debug) { this.debug = debug; }
}
