package kd.ebg.aqap.banks.gzrcb.dc.service.payment.income;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary.SalaryQueryPayImpl;

/**
 * Queries the state of a collection batch through YQ273, read as the salary batch is.
 */
public class IncomeQueryPayImpl extends SalaryQueryPayImpl {

    /**
     * Only the description key differs. Packing and parsing come from SalaryQueryPayImpl.
     */
    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代收业务", "IncomeQueryPayImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
