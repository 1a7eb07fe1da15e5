package brinoria.telugu.matrimony.marriage.vivaha.matching;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "brinoria.telugu.matrimony.marriage.vivaha.matching";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.10";
  public static final int VERSION_CODE = 11;
}
