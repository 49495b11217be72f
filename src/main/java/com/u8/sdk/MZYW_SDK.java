/*
 * Mutable static fields shared by the SDK classes: the server address, the logged-in account, the
 * device, game and packet ids, and the current order.
 */
package com.u8.sdk;

/**
 * 渠道SDK的全局数据
 */
public class MZYW_SDK {
    public static String SERVER_URL;
    public static String ver = "1.0.0";
    public static String username;
    public static String userID;
    public static String deviceId;
    public static String gameId;
    public static String packetId;
    public static PayParams u8Params;
}
