// Stand-in for the host's payment response.
package kd.ebg.aqap.business.payment.bank;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import lombok.Data;

@Data
public class EBBankPayResponse {
    private final List<PaymentInfo> paymentInfos;
}
