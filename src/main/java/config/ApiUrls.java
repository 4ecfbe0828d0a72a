package config;

/** The lamp (MingDeng) plug-in's server: its API base and the user-data address it reads lamps from. */
public final class ApiUrls {
    public static final String BASE_URL = "https://lamp.example";
    public static final String ALT_BASE_URL = BASE_URL + "/api/v2/user/data";

    private ApiUrls() {
    }
}
