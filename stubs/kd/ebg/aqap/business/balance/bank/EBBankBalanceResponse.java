// Stand-in for the host's balance response.
package kd.ebg.aqap.business.balance.bank;

import java.util.List;

import lombok.Data;

@Data
public class EBBankBalanceResponse {
    private List<BalanceInfo> balances;
}
