// Stand-in for the host's detail record; fields feed the unique rule.
package kd.ebg.aqap.business.detail.bank;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

import lombok.Data;

@Data
public class DetailInfo {
    private LocalDate transDate;
    private BigDecimal debitAmount;
    private BigDecimal creditAmount;
    private BigDecimal balance;
    private String oppAccNo;
    private String oppAccName;
    private String explanation;
    private String currency;
    private Map<String, String> fields;
}
