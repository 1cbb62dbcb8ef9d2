// Stand-in for the host's payment status service base.
package kd.ebg.aqap.business.payment.atomic;

public abstract class AbstractQueryPayImpl {
}
