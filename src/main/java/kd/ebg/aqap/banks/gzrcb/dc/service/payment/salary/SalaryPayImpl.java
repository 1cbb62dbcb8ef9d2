/*
 * pack turns the request's payments into an array and passes it to PayPacker along with the
 * header's business sequence id and the getPlsfbz flag. parse reads only the reply header through
 * ParserUtil.parsePay, so an accepted batch stays SUBMITED until its status is queried.
 * IncomePayImpl reuses this whole flow and changes only the flag.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.ParserUtil;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * Pays a salary batch through YQ271: PayPacker uploads the detail file and packs the message.
 */
public class SalaryPayImpl implements IPay {

    /**
     * Each service instance holds its own PayPacker.
     */
    PayPacker payPacker = new PayPacker();

    /**
     * 批量收付标志: 1 for a salary batch.
     */
    protected String getPlsfbz() {
        // This is the value a subclass overrides. IncomePayImpl returns "0" for the same flow.
        return "1";
    }

    @Override
    public String pack(BankPayRequest request) {
        // The header's business sequence id goes to PayPacker. With header B1, the detail file
        // that reaches the proxy is B1.dat.
        return payPacker.packPay(request.getPaymentInfos().toArray(new PaymentInfo[0]), request.getHeader().getBizSeqID(), getPlsfbz());
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        return ParserUtil.parsePay(request, responseStr);
    }

    @Override
    public String getBizCode() {
        return "YQ271";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代发业务", "SalaryPayImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
