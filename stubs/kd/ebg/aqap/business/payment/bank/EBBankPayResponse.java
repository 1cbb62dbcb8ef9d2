package kd.ebg.aqap.business.payment.bank;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import lombok.Data;

// Stand-in for the host's payment response.
@Data
public class EBBankPayResponse {
    private final List<PaymentInfo> paymentInfos;
}
