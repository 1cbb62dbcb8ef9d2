/*
 * Builds the YQ262 request from the account, currency and date range, and reads the reply's
 * list_01 rows into DetailInfo records. pack fills main_data with the customer number, account and
 * dates, adds the signature text last, and wraps the body in a header whose request serial number
 * is random. parse checks the comm_head code first and throws a service exception carrying the
 * bank's code and message when it is not a success code. Only after that does it map rows, so a
 * failed reply yields no partial list.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.detail;

import static java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.CUSTOMNO;
import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.USERNO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.PackerUtil;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.ParserUtil;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.DetailInfo;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.utils.BankResponseResult;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Queries one account's transaction detail over a date range through YQ262 and yields one record
 * for each row the bank returns.
 */
public class DetailImpl implements IBankService {

    /**
     * The dates go out in BASIC_ISO_DATE form, so a start date of 2026-12-01 becomes 20261201.
     * buildRoot(body) gives the header a random UUID with its dashes removed as QINQLS.
     * getPackedStr then adds the YQ262 code to comm_head.
     */
    public String pack(BankDetailRequest rqst) {
        String accNo = rqst.getAcnt().getAccNo();
        Element body = PackerUtil.buildBody();
        JDomUtils.addChild(body, "KEHHAO", RequestContextUtils.getBankParameterValue(CUSTOMNO));
        JDomUtils.addChild(body, "KEHUZH", accNo);
        JDomUtils.addChild(body, "HUOBDH", rqst.getBankCurrency());
        JDomUtils.addChild(body, "QISHRQ", rqst.getStartDate().format(BASIC_ISO_DATE));// 起始日期
        JDomUtils.addChild(body, "ZHZHRQ", rqst.getEndDate().format(BASIC_ISO_DATE));// 终止日期
        JDomUtils.addChild(body, "QISHBS", "");
        JDomUtils.addChild(body, "CXUNBS", "");
        // Plain text is user number, customer number and account joined by "|", in that order, for
        // example U1|C9|A1. QIANMW is appended after the other body elements, so it ends up as the
        // last child of main_data.
        PackerUtil.setSignPlainText(body, RequestContextUtils.getBankParameterValue(USERNO) + "|"
                + RequestContextUtils.getBankParameterValue(CUSTOMNO) + "|" + accNo);
        return PackerUtil.getPackedStr("YQ262", PackerUtil.buildRoot(body));
    }

    /**
     * JIEDBZ D marks a debit, any other value a credit; the row's fields and accNo are kept for the
     * unique rule.
     */
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        // The reply is decoded with the same context charset that getPackedStr used to encode the
        // request.
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        BankResponseResult result = ParserUtil.parseHeadResponse(JDomUtils.getChildElement(root, "comm_head"));
        // Any code outside the success list throws here, including codes that are in neither list.
        if (!result.isSuccess()) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(result.getResponseCode(), result.getBankMessage()));
        }
        List<DetailInfo> details = new ArrayList<>();
        Element list = JDomUtils.getChildElement(JDomUtils.getChildElement(root, "main_data"), "list_01");
        for (Element row : list.getChildren("row")) {
            Map<String, String> fields = new HashMap<>();
            // Each child element of a row is stored under its tag name with trimmed text. If a row
            // repeats a tag, the later value replaces the earlier one.
            row.getChildren().forEach(field -> fields.put(field.getName(), field.getTextTrim()));
            // accNo is put after the row's own fields, so it wins over a row tag that happens to
            // be named accNo. Keeping it in fields lets the unique rule tell apart identical rows
            // from different accounts.
            fields.put("accNo", request.getAcnt().getAccNo());
            DetailInfo detail = new DetailInfo();
            detail.setFields(fields);
            // JIOYRQ must be yyyyMMdd, for example 20261202. A row without JIOYRQ, DAYIJE or
            // ZHHUYE throws, because parse and the BigDecimal constructor reject null.
            detail.setTransDate(LocalDate.parse(fields.get("JIOYRQ"), BASIC_ISO_DATE));
            BigDecimal amount = new BigDecimal(fields.get("DAYIJE"));
            // The comparison is exact and case-sensitive, so "d" or a missing JIEDBZ books the
            // amount as a credit. The amount is stored as sent, unsigned, on whichever side is
            // chosen.
            if ("D".equals(fields.get("JIEDBZ"))) {
                detail.setDebitAmount(amount);
            } else {
                detail.setCreditAmount(amount);
            }
            detail.setBalance(new BigDecimal(fields.get("ZHHUYE")));
            // When a row lacks DUIFZH, DUIFHM, ZHAIYO or HUOBDH, the matching property is set to
            // null.
            detail.setOppAccNo(fields.get("DUIFZH"));// 对方账号
            detail.setOppAccName(fields.get("DUIFHM"));// 对方户名
            detail.setExplanation(fields.get("ZHAIYO"));// 摘要
            detail.setCurrency(fields.get("HUOBDH"));
            details.add(detail);
        }
        return new EBBankDetailResponse(details);
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询账户交易明细", "DetailImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
