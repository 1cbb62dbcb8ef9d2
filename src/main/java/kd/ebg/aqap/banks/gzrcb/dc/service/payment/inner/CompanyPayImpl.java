/*
 * Builds one transfer message from the request's first payment: payer and payee accounts, payee
 * name, amount, currency, purpose and detail sequence id. The detail sequence id also becomes the
 * request serial number. addPayeeBank and getBizCode are the two hooks the cross-bank subclass
 * overrides, so this one pack produces both YQ201 and YQ202. parse hands the reply to
 * ParserUtil.parsePay, which only reads the header.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment.inner;

import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.USERNO;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.PackerUtil;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.ParserUtil;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Pays one same-bank transfer through YQ201.
 */
public class CompanyPayImpl implements IPay {

    @Override
    public String pack(BankPayRequest request) {
        // Only the first payment is packed. An empty list throws IndexOutOfBoundsException.
        PaymentInfo info = request.getPaymentInfos().get(0);
        // toPlainString avoids exponent notation. The same text goes into JIAOYJ and the
        // signature, so the two always agree, for example 1.25.
        String amount = info.getAmount().toPlainString();
        Element body = PackerUtil.buildBody();
        JDomUtils.addChild(body, "FUKZHH", info.getAccNo());// 付款账号
        JDomUtils.addChild(body, "SKZHHO", info.getIncomeAccNo());// 收款账号
        JDomUtils.addChild(body, "SKHUMI", info.getIncomeAccName());// 收款户名
        // The hook runs after the payee name and before the amount, so cross-bank fields take that
        // position in main_data. Here it adds nothing.
        addPayeeBank(body, info);
        JDomUtils.addChild(body, "JIAOYJ", amount);// 交易金额
        JDomUtils.addChild(body, "HUOBDH", info.getCurrency());// 货币代号
        JDomUtils.addChild(body, "YONGTU", info.getUseCn());// 用途
        JDomUtils.addChild(body, "JIOYLS", info.getBankDetailSeqId());// 交易流水号
        // Plain text is user number, payer, payee and amount joined by "|", for example
        // U1|A1|P0|1.25.
        PackerUtil.setSignPlainText(body, String.join("|", RequestContextUtils.getBankParameterValue(USERNO),
                info.getAccNo(), info.getIncomeAccNo(), amount));
        // Unlike the query classes, QINQLS here is the detail sequence id, not a random serial.
        // getBizCode is resolved at run time, so the subclass's YQ202 is what gets sent.
        return PackerUtil.getPackedStr(getBizCode(), PackerUtil.buildRoot(body, info.getBankDetailSeqId()));
    }

    /**
     * A same-bank payee needs no bank fields.
     */
    protected void addPayeeBank(Element body, PaymentInfo info) {
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        return ParserUtil.parsePay(request, responseStr);
    }

    @Override
    public String getBizCode() {
        return "YQ201";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("行内转账", "CompanyPayImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
