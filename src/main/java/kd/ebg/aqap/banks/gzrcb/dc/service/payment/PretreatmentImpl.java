/*
 * Gives the framework a pay service and its status query for one payment, chosen by the text of
 * the payee's bank name. A match on this bank's name yields YQ201 with its query; anything else
 * yields YQ202 with its query.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.inner.CompanyPayImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.inner.CompanyPayQueryImpl;
import kd.ebg.aqap.business.payment.atomic.IPretreatment;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

/**
 * Routes a company payment by its payee's bank: this bank to the inner pair, any other to the
 * outer pair.
 */
public class PretreatmentImpl implements IPretreatment {

    @Override
    public List<Class<? extends IBankService>> route(PaymentInfo info) {
        // String.valueOf turns a null bank name into "null", so a missing name routes to the
        // cross-bank pair instead of throwing.
        String bankName = String.valueOf(info.getIncomeBankName());
        // This is a substring test on either of two forms of the name. For example, 广州农村商业银行
        // routes to the same-bank pair and 中国银行 to the cross-bank pair.
        if (bankName.contains("广州农商银行") || bankName.contains("广州农村商业银行")) {
            return Lists.newArrayList(CompanyPayImpl.class, CompanyPayQueryImpl.class);
        }
        // The names are written in full because the inner and outer classes share simple names.
        return Lists.newArrayList(kd.ebg.aqap.banks.gzrcb.dc.service.payment.outer.CompanyPayImpl.class,
                kd.ebg.aqap.banks.gzrcb.dc.service.payment.outer.CompanyPayQueryImpl.class);
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("付款预处理", "PretreatmentImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
