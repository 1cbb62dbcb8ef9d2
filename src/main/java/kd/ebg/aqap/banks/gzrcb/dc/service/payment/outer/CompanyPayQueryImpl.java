package kd.ebg.aqap.banks.gzrcb.dc.service.payment.outer;

/**
 * Queries the state of one cross-bank transfer through YQ203, as the same-bank one is queried.
 */
public class CompanyPayQueryImpl extends kd.ebg.aqap.banks.gzrcb.dc.service.payment.inner.CompanyPayQueryImpl {
}
