/*
 * Connects the salary batch status query to the payment framework under business code "YQ273".
 * Packing is delegated to a QueryPayPacker and parsing to a QueryPayParser, each held per
 * instance. Both steps turn the request's payment list into an array before delegating.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.log.EBGLogger;

public class SalaryQueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {

    private static EBGLogger log = EBGLogger.getInstance().getLogger(SalaryQueryPayImpl.class);

    QueryPayPacker queryPayPacker = new QueryPayPacker();
    QueryPayParser queryPayParser = new QueryPayParser();

    @Override
    public int getBatchSize() {
        // The framework is told to group at most 100 payments into one query.
        return 100;
    }

    @Override
    public String getDeveloper() {
        return "developer01";
    }

    @Override
    public String getBizCode() {
        return "YQ273";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代发业务", "SalaryQueryPayImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }

    @Override
    public String pack(BankPayRequest request) {
        // 业务自己打包
        // The request list is copied to an array because the packer and parser work on arrays.
        return queryPayPacker.packQueryPay(request.getPaymentInfos().toArray(new PaymentInfo[0]));
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        // The business sequence id is taken from the request header.
        String bizSeqId = request.getHeader().getBizSeqID();
        // 业务自己解析返回值
        // bizSeqId is passed on, though the parser does not read it.
        return queryPayParser.parseQueryPay(request.getPaymentInfos().toArray(new PaymentInfo[0]), responseStr, bizSeqId);
    }
}
