// Stand-in for the host's detail request.
package kd.ebg.aqap.business.detail.bank;

import java.time.LocalDate;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import lombok.Data;

@Data
public class BankDetailRequest {
    private final BankBalanceRequest.BankAcnt acnt;
    private final String bankCurrency;
    private final LocalDate startDate;
    private final LocalDate endDate;
}
