package kd.ebg.aqap.business.balance.bank;

import java.util.List;

import lombok.Data;

// Stand-in for the host's balance response.
@Data
public class EBBankBalanceResponse {
    private List<BalanceInfo> balances;
}
