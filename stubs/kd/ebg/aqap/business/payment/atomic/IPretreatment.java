// Stand-in for the host's payment pretreatment: the classes that run a payment.
package kd.ebg.aqap.business.payment.atomic;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPretreatment extends IBankService {
    List<Class<? extends IBankService>> route(PaymentInfo info);
}
