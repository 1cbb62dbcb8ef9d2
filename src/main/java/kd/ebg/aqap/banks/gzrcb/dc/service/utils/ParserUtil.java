/*
 * Shared by every pay service and by the transfer query. parseHeadResponse turns comm_head into a
 * result. parsePay maps that result to a payment state. setPaymentState writes one state, a fixed
 * description, the code and the bank message onto every payment of the request, then returns those
 * same payments.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.utils;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.Constants;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.BankResponseResult;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Reads replies: the comm_head code and message, and the submission reply of every pay service.
 */
public class ParserUtil {

    /**
     * CUOWDM is checked against 000000 for success and 999999 for failure. The CUOWXX message is
     * kept whatever the code.
     */
    public static BankResponseResult parseHeadResponse(Element header) {
        BankResponseResult result = new BankResponseResult(JDomUtils.getChildText(header, "CUOWDM"),
                Constants.HEAD_SUCCESS_CODES, Constants.HEAD_FAILED_CODES);
        result.setBankMessage(JDomUtils.getChildText(header, "CUOWXX"));
        return result;
    }

    /**
     * Success leaves the payments SUBMITED, a failed code FAIL, any other code UNKNOWN.
     */
    public static EBBankPayResponse parsePay(BankPayRequest request, String responseStr) {
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        BankResponseResult result = parseHeadResponse(JDomUtils.getChildElement(root, "comm_head"));
        // For example, 000000 gives SUBMITED, 999999 gives FAIL, and E1 gives UNKNOWN. The state
        // is set on every payment of the request.
        return setPaymentState(request, result, result.isSuccess() ? PaymentState.SUBMITED
                : result.isFailed() ? PaymentState.FAIL : PaymentState.UNKNOWN);
    }

    public static EBBankPayResponse setPaymentState(BankPayRequest request, BankResponseResult result, PaymentState state) {
        // The same state and message go on all payments in the request, so a batch can never come
        // out mixed here.
        EBGBusinessUtils.setPaymentState(request.getPaymentInfos().toArray(new PaymentInfo[0]), state,
                ResManager.loadKDString("银行返回交易状态。", "ParserUtil_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]),
                result.getResponseCode(), result.getBankMessage());
        // The response wraps the request's own list, whose payments now carry the state just set.
        return new EBBankPayResponse(request.getPaymentInfos());
    }
}
