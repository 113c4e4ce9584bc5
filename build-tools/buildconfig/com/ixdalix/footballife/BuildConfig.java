package com.ixdalix.footballife;

/** Build settings, filled in from the pom's properties. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ixdalix.footballife";
    public static final int VERSION_CODE = ${app.version.code};
    public static final String VERSION_NAME = "${app.version.name}";
    /** Base URL of the app's own backend. */
    public static final String APP_API_BASE_URL = "${app.api.base.url}";
    /** Base URL of the transfers server. */
    public static final String OF_API_BASE_URL = "${of.api.base.url}";
    /** Loopback port of the stand-in server of stubs/ that the start command and the tests run. */
    public static final int STANDIN_PORT = ${standin.port};
}
