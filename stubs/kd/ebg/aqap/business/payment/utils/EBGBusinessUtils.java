// Stand-in for the host's payment-state setter.
package kd.ebg.aqap.business.payment.utils;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(PaymentInfo[] infos, PaymentState state, String reportMsg,
            String bankStatus, String bankMsg) {
        for (PaymentInfo info : infos) {
            setPaymentState(info, state, reportMsg, bankStatus, bankMsg);
        }
    }

    public static void setPaymentState(PaymentInfo info, PaymentState state, String reportMsg,
            String bankStatus, String bankMsg) {
        info.setPaymentState(state);
        info.setReportMsg(reportMsg);
        info.setBankStatus(bankStatus);
        info.setBankMsg(bankMsg);
    }
}
