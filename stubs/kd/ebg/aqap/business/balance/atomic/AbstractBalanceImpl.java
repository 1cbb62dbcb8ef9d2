// Stand-in for the host's balance service base.
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;

public abstract class AbstractBalanceImpl {
    protected void setBankCurrency(BalanceInfo info, String requested, String returned) {
        info.setCurrency(returned == null || returned.isEmpty() ? requested : returned);
    }

    protected void setCurrentBalance(BalanceInfo info, String balance) {
        info.setCurrentBalance(new BigDecimal(balance));
    }

    protected void setAvailableBalance(BalanceInfo info, String balance) {
        info.setAvailableBalance(new BigDecimal(balance));
    }
}
