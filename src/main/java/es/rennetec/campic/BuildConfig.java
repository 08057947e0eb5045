package es.rennetec.campic;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String GOOGLE_SIGN_IN_CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com";
  public static final String APPLICATION_ID = "es.rennetec.campic";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
