// Stand-in for the host's property config: it keeps account values as "key.accNo".
package kd.ebg.aqap.common.framework.properties;

import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;

public abstract class BankPropertyConfig {
    public abstract List<String> getAccountPropertyKeys();

    protected static String getAccountPropertyValue(String key, String accNo) {
        return RequestContextUtils.getBankParameterValue(key + "." + accNo);
    }
}
