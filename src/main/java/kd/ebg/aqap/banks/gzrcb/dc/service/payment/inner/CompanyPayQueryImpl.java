/*
 * Queries one transfer's state. pack sends the payer account and detail sequence id under a random
 * request serial number. parse first reads comm_head; only on a success code does it read JIAOZT
 * and CUOWXX from main_data. Those are matched against the result-file codes "0" and "1".
 * ParserUtil.setPaymentState then writes the chosen state, code and message onto the request's
 * payments. The cross-bank query extends this class without changes, so both transfer kinds use
 * YQ203.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment.inner;

import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.USERNO;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.Constants;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.PackerUtil;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.ParserUtil;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.BankResponseResult;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Queries the state of one transfer through YQ203 by its detail sequence id.
 */
public class CompanyPayQueryImpl extends AbstractQueryPayImpl implements IQueryPay {

    /**
     * pack reads only the first payment, and a batch size of 1 matches that.
     */
    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public String pack(BankPayRequest request) {
        PaymentInfo info = request.getPaymentInfos().get(0);
        Element body = PackerUtil.buildBody();
        JDomUtils.addChild(body, "FUKZHH", info.getAccNo());// 付款账号
        JDomUtils.addChild(body, "JIOYLS", info.getBankDetailSeqId());// 交易流水号
        // Plain text is user number, payer account and detail sequence id, for example U1|A1|D0.
        PackerUtil.setSignPlainText(body, RequestContextUtils.getBankParameterValue(USERNO) + "|"
                + info.getAccNo() + "|" + info.getBankDetailSeqId());
        // The one-argument buildRoot gives a random serial rather than the detail sequence id that
        // the pay message used.
        return PackerUtil.getPackedStr(getBizCode(), PackerUtil.buildRoot(body));
    }

    /**
     * JIAOZT takes the result-file codes; a state in neither list is still processing.
     */
    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        BankResponseResult result = ParserUtil.parseHeadResponse(JDomUtils.getChildElement(root, "comm_head"));
        // UNKNOWN is kept for any header that is not a success, even the failed code 999999. In
        // that case the header's code and message are what get recorded.
        PaymentState state = PaymentState.UNKNOWN;
        if (result.isSuccess()) {
            Element body = JDomUtils.getChildElement(root, "main_data");
            // The result is replaced, so the code stored on the payments becomes JIAOZT. For
            // example, "0" gives SUCCESS, "1" gives FAIL, and "2" gives SUBMITED.
            result = new BankResponseResult(JDomUtils.getChildText(body, "JIAOZT"), Constants.SALARY_SUCCESS_CODES, Constants.SALARY_FAILED_CODES);
            // CUOWXX from main_data replaces the header's message as the bank message.
            result.setBankMessage(JDomUtils.getChildText(body, "CUOWXX"));
            state = result.isSuccess() ? PaymentState.SUCCESS : result.isFailed() ? PaymentState.FAIL : PaymentState.SUBMITED;
        }
        return ParserUtil.setPaymentState(request, result, state);
    }

    @Override
    public String getBizCode() {
        return "YQ203";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("转账状态查询", "CompanyPayQueryImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
