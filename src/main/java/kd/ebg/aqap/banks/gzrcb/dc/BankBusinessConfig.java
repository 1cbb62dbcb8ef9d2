package kd.ebg.aqap.banks.gzrcb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;

/**
 * Per-account settings of the bank: the unit number that batch payments send in DANWBH.
 */
public class BankBusinessConfig extends BankPropertyConfig {
    public static final String UNITNO = "unitNo";

    /**
     * Only unitNo is offered as a per-account property, so getUnitNo reads that one key.
     */
    @Override
    public List<String> getAccountPropertyKeys() {
        return Lists.newArrayList(UNITNO);
    }

    public static String getUnitNo(String accNo) {
        return getAccountPropertyValue(UNITNO, accNo);
    }
}
