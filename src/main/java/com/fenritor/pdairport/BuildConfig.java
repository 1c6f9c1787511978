package com.fenritor.pdairport;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.fenritor.pdairport";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.3";
  public static final String baseUrl = "https://203.0.113.1:10083/";
  public static final String baseCarUrl = "https://203.0.113.1:10083/aircar/";
  public static final String baseVideoUrl = "https://203.0.113.1:10083/video/";
  public static final String baseFileUrl = "https://203.0.113.1:10083/file/";
  public static final String basePlanUrl = "https://203.0.113.1:10083/";
  public static final String baseLocationUrl = "https://203.0.113.1:10083/";
  public static final boolean UploadLocation = true;
}
