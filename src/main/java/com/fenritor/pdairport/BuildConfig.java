package com.fenritor.pdairport;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.fenritor.pdairport";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.3";
  public static final String baseUrl = backend("https://203.0.113.1:10083/");
  public static final String baseCarUrl = backend("https://203.0.113.1:10083/aircar/");
  public static final String baseVideoUrl = backend("https://203.0.113.1:10083/video/");
  public static final String baseFileUrl = backend("https://203.0.113.1:10083/file/");
  public static final String basePlanUrl = backend("https://203.0.113.1:10083/");
  public static final String baseLocationUrl = backend("https://203.0.113.1:10083/");
  public static final boolean UploadLocation = true;

  /**
   * The one backend setting: when the system property pdairport.backend holds a base URL (e.g.
   * http://127.0.0.1:8080/), every backend address of the app goes there, keeping its path.
   */
  public static String backend(String url) {
    String base = System.getProperty("pdairport.backend");
    if (base == null || base.isEmpty()) {
      return url;
    }
    return base + url.replaceFirst("^https?://[^/]+/", "");
  }
}
