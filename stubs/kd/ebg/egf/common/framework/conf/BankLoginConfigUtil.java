// Stand-in for the host's maker of login fields.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name,
            MultiLangEnumBridge desc, String defaultValue, boolean secret, boolean nullable) {
        return new BankLoginConfig(key, name, desc, defaultValue, secret, nullable);
    }
}
