// Stand-in for the host's payment request.
package kd.ebg.aqap.business.payment.bank;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import lombok.Data;

@Data
public class BankPayRequest {
    private final Header header;
    private final List<PaymentInfo> paymentInfos;

    @Data
    public static class Header {
        private final String bizSeqID;
    }
}
