// Stand-in for the host's request context.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {
    public static final Map<String, String> CONTEXT = new HashMap<>();

    public static String getBankParameterValue(String key) {
        return CONTEXT.get(key);
    }

    public static String getIp() {
        return CONTEXT.get("ip");
    }

    public static String getCharset() {
        return CONTEXT.get("charset");
    }
}
