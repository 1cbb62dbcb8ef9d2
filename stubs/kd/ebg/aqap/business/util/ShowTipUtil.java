// Stand-in for the host's error tips shown to the user.
package kd.ebg.aqap.business.util;

public class ShowTipUtil {
    public static String getResponseErrorTips(String code, String message) {
        return "银行返回错误：[" + code + "] " + message;
    }
}
