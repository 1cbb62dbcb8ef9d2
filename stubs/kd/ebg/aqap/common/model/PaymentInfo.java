// Stand-in for the host's payment and the state the bank gave it.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import lombok.Data;

@Data
public class PaymentInfo {
    private String accNo;
    private String currency;
    private BigDecimal amount;
    private String bankBatchSeqId;
    private String bankDetailSeqId;
    private String incomeAccNo;
    private String incomeAccName;
    private String incomeBankName;
    private String incomeCnaps;
    private String useCn;
    private String explanation;
    private boolean urgent;
    private PaymentState paymentState;
    private String reportMsg;
    private String bankStatus;
    private String bankMsg;

    public boolean is2Urgent() {
        return urgent;
    }
}
