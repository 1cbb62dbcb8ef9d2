/*
 * Builds the batch status request from the first payment's account and batch sequence id. The
 * account is signed with the user number, and the message goes under a random request serial
 * number.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary;

import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.USERNO;

import kd.ebg.aqap.banks.gzrcb.dc.service.utils.PackerUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Builds the YQ273 request that asks the state of a batch by its batch sequence id.
 */
public class QueryPayPacker {

    public String packQueryPay(PaymentInfo[] paymentInfos) {
        // Only element 0 is read, and its account and batch id stand for the whole batch. An empty
        // array throws ArrayIndexOutOfBoundsException.
        PaymentInfo info = paymentInfos[0];
        Element body = PackerUtil.buildBody();
        JDomUtils.addChild(body, "DANWZH", info.getAccNo());// 单位账号
        JDomUtils.addChild(body, "ZYWWTH", info.getBankBatchSeqId());// 交易批次号
        // Plain text is user number, account and batch sequence id, for example U1|A1|B1.
        PackerUtil.setSignPlainText(body, RequestContextUtils.getBankParameterValue(USERNO) + "|"
                + info.getAccNo() + "|" + info.getBankBatchSeqId());
        return PackerUtil.getPackedStr("YQ273", PackerUtil.buildRoot(body));
    }
}
