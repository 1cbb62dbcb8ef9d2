package kd.ebg.aqap.banks.gzrcb.dc.service.payment.income;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary.SalaryPayImpl;

/**
 * Collects a batch through YQ271 as the salary batch pays one, with PLSFBZ 0.
 */
public class IncomePayImpl extends SalaryPayImpl {

    @Override
    protected String getPlsfbz() {
        // Only this flag differs from SalaryPayImpl. pack, parse and YQ271 are inherited.
        return "0";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代收业务", "IncomePayImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
