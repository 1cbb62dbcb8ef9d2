package kd.ebg.aqap.business.payment.atomic;

// Stand-in for the host's payment status service base.
public abstract class AbstractQueryPayImpl {
}
