/*
 * Holds two public static fields, a numeric ID and a short name; neither is final, so any code can
 * reassign them.
 */
package cn.mibetia.supersdk.channel;

public class Diff {
    /**
     * 第三方合作方ID
     */
    public static int getThirdPartnerId = 1380;

    /**
     * 第三方合作方简写
     */
    public static String getThirdPartnerName = "taptapCPS";
}
