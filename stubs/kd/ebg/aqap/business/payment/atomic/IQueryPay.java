package kd.ebg.aqap.business.payment.atomic;

// Stand-in for the host's payment status service type.
public interface IQueryPay extends IPay {
    int getBatchSize();
}
