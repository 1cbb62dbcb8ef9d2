// Stand-in for the host's balance request.
package kd.ebg.aqap.business.balance.bank;

import lombok.Data;

@Data
public class BankBalanceRequest {
    private final BankAcnt acnt;
    private final String bankCurrency;

    @Data
    public static class BankAcnt {
        private final String accNo;
    }
}
