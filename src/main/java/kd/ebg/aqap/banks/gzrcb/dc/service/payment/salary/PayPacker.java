/*
 * Uploads a batch's payment details as a file and then builds the XML request that announces that
 * file to the bank, packed under code "YQ271". The upload must succeed first, because the request
 * refers to the uploaded file by name. Batch-level fields come only from the first payment, while
 * the total amount and count cover the whole array. A sign plaintext is built from the same
 * account, unit number, total and count values that go into the body.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary;

import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.TEST_TRANSDATE;
import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.USERNO;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.GzrcbFileUploadImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.PackerUtil;
import kd.ebg.aqap.common.framework.utils.PackerUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayPacker {

    private static final String FILE_SUFFIX = ".dat";

    public String packPay(PaymentInfo[] paymentInfos, String bizSeqId, String plsfbz) throws EBServiceException {
        // The array must hold at least one payment; an empty array fails here, before anything is
        // uploaded.
        PaymentInfo info = paymentInfos[0];

        // The file name ties the upload to the request, since the same name is sent again in
        // FILENM below.
        String fileName = info.getBankBatchSeqId() + FILE_SUFFIX;
        GzrcbFileUploadImpl util = new GzrcbFileUploadImpl(paymentInfos);
        // A failed upload stops packing with a service exception, so no request is ever built for
        // a file the bank lacks.
        if (!util.uploadFile(fileName)) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("上传文件：%1$s失败。", "PayPacker_2", "ebg-aqap-banks-gzrcb-dc", new Object[0]),fileName));
        }

        // Today's date as an eight-digit year-month-day string, used for OPDATE unless a test date
        // overrides it.
        String uploadDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        Element body = PackerUtil.buildBody();
        JDomUtils.addChild(body, "DANWZH", info.getAccNo());// 单位账号
        JDomUtils.addChild(body, "DANWBH", BankBusinessConfig.getUnitNo(info.getAccNo()));// 单位编号
        JDomUtils.addChild(body, "PLSFBZ", plsfbz);// 批量收付标志
        // Urgent payments are flagged "1", all others "0".
        JDomUtils.addChild(body, "JSCLBZ", info.is2Urgent() ? "1" : "0");// 即时处理标志
        JDomUtils.addChild(body, "ZHBUBZ", "0");
        JDomUtils.addChild(body, "ZHBUHO", "");
        JDomUtils.addChild(body, "ZHBUMC", "");
        JDomUtils.addChild(body, "YONGTU", info.getUseCn());// 用途
        JDomUtils.addChild(body, "FUJYAN", info.getExplanation());// 付款说明
        JDomUtils.addChild(body, "ZHYODM", "B00345");// 摘要代码
        JDomUtils.addChild(body, "HUOBDH", info.getCurrency());// 货币代号
        String testTransDate = RequestContextUtils.getBankParameterValue(TEST_TRANSDATE);

        // A non-empty test transaction date bank parameter replaces today's date.
        if (!StringUtils.isEmpty(testTransDate)) {
            JDomUtils.addChild(body, "OPDATE", testTransDate);
        } else {
            JDomUtils.addChild(body, "OPDATE", uploadDate);// 建档日期
        }
        JDomUtils.addChild(body, "ZYWWTH", info.getBankBatchSeqId());// 交易批次号
        JDomUtils.addChild(body, "ZONGJE", PackerUtils.getTotalAmount(paymentInfos));// 总金额
        // The count is the array length, so three payments give "3".
        JDomUtils.addChild(body, "ZBISHU", paymentInfos.length + "");// 总笔数
        JDomUtils.addChild(body, "FILENM", fileName);// 文件名称
        JDomUtils.addChild(body, "SHBHAO", "");// 审核编号

        StringBuilder builder = new StringBuilder();
        // Fields are joined by "|" in a fixed order, e.g. userNo|accNo|unitNo|total|count, and
        // must agree with the body values.
        builder.append(RequestContextUtils.getBankParameterValue(USERNO)).append("|")
                .append(info.getAccNo()).append("|")
                .append(BankBusinessConfig.getUnitNo(info.getAccNo())).append("|")
                .append(PackerUtils.getTotalAmount(paymentInfos)).append("|")
                .append(paymentInfos.length);
        PackerUtil.setSignPlainText(body, builder.toString());

        // The root is built with the batch sequence id.
        return PackerUtil.getPackedStr("YQ271", PackerUtil.buildRoot(body, info.getBankBatchSeqId()));
    }
}
