// Stand-in for the host's payment status service type.
package kd.ebg.aqap.business.payment.atomic;

public interface IQueryPay extends IPay {
    int getBatchSize();
}
