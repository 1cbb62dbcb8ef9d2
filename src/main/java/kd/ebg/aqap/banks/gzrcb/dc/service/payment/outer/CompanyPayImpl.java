/*
 * Adds the payee bank name and CNAPS number through the hook and sends under YQ202. The signature
 * text stays the same as the same-bank one.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment.outer;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Pays one cross-bank transfer through YQ202: the same-bank message with the payee's bank added.
 */
public class CompanyPayImpl extends kd.ebg.aqap.banks.gzrcb.dc.service.payment.inner.CompanyPayImpl {

    @Override
    protected void addPayeeBank(Element body, PaymentInfo info) {
        // These two elements appear only in the cross-bank message. They sit between the payee
        // name and the amount.
        JDomUtils.addChild(body, "SKHHMC", info.getIncomeBankName());// 收款行名
        JDomUtils.addChild(body, "SKHHHO", info.getIncomeCnaps());// 收款行联行号
    }

    @Override
    public String getBizCode() {
        return "YQ202";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("跨行转账", "CompanyPayImpl_1", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
