// Stand-in for the host's packing helpers.
package kd.ebg.aqap.common.framework.utils;

import java.math.BigDecimal;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PackerUtils {
    public static String getTotalAmount(PaymentInfo[] infos) {
        BigDecimal total = BigDecimal.ZERO;
        for (PaymentInfo info : infos) {
            total = total.add(info.getAmount());
        }
        return total.toPlainString();
    }
}
