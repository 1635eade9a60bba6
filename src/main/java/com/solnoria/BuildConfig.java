package com.solnoria;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "my.saphelink";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 4483;
  public static final String VERSION_NAME = "3.9.3";
  public static final String EDIT_PROFILE_URI = "https://club.vendor.example/account/profile";
  public static final String SUBSCRIPTION_WITH_MENU_URI = "https://club.vendor.example/account/subscription";
  public static final String SUBSCRIPTION_URI = "https://club.vendor.example/subscription";
  public static final String AUTH_LOGIN_REDIRECT_URI = "com.solnoria.saphelinkandroid:/loginredirect/auth-gateway.vendor.example";
  public static final String AUTH_LOGOUT_REDIRECT_URI = "com.solnoria.saphelinkandroid:/logoutredirect/auth-gateway.vendor.example";
  public static final String AUTH_CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
  public static final String AUTH_ISSUER_URI = "https://auth-gateway.vendor.example";
  public static final String PURCHASE_SUCCESSFUL_REDIRECT_SCHEME = "com.solnoria.saphelinkandroid.purchasesuccessful";
  public static final Boolean CAR_INTEGRATION_ENABLED = Boolean.parseBoolean("false");
  public static final Boolean NAVIGATION_ENABLED = Boolean.parseBoolean("false");
  public static final Boolean SPEED_LIMITS_ENABLED = Boolean.parseBoolean("false");
  public static final Boolean WIDGET_ENABLED = Boolean.parseBoolean("false");
}
