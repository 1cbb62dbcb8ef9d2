// Stand-in for the host's login field of a bank.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Data;

@Data
public class BankLoginConfig {
    private final String key;
    private final MultiLangEnumBridge name;
    private final MultiLangEnumBridge desc;
    private final String defaultValue;
    private final boolean secret;
    private final boolean nullable;
    private boolean date8;

    public BankLoginConfig set2Date8() {
        date8 = true;
        return this;
    }
}
