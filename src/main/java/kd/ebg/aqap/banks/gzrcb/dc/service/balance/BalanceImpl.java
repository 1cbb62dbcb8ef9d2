/*
 * Builds the YQ261 balance request and turns the bank's reply into balance records. pack fills the
 * XML body with the customer number, the account and fixed fields. It then attaches a signing
 * plaintext and hands the body to PackerUtil to be wrapped and serialized. parse checks comm_head
 * through ParserUtil. On success it turns each row of main_data/list_01 into a BalanceInfo; on
 * failure it throws a service exception carrying the bank's code and message.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.balance;

import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.CUSTOMNO;
import static kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl.USERNO;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.PackerUtil;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.ParserUtil;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.utils.BankResponseResult;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class BalanceImpl extends AbstractBalanceImpl implements IBalance {

    public static final String TRANSCODE = "YQ261";

    @Override
    public String pack(BankBalanceRequest rqst) {
        Element body = PackerUtil.buildBody();
        // The customer number comes from the login parameter stored under CUSTOMNO, not from the
        // request.
        JDomUtils.addChild(body, "KEHHAO",
                RequestContextUtils.getBankParameterValue(CUSTOMNO));
        JDomUtils.addChild(body, "KEHUZH",
                rqst.getAcnt().getAccNo());
        JDomUtils.addChild(body, "NAOFAC",
                "0000");
        JDomUtils.addChild(body, "QISHBS",
                "");
        JDomUtils.addChild(body, "CXUNBS",
                "");

        // 签名明文
        //用户ID|签名用户客户号|签名账号
        StringBuilder sb = new StringBuilder();
        // The plaintext joins user number, customer number and account with pipes; for example,
        // userNo U1, customNo C1 and account 6222 give "U1|C1|6222".
        sb.append(RequestContextUtils.getBankParameterValue(USERNO)).append("|")
                .append(RequestContextUtils.getBankParameterValue(CUSTOMNO)).append("|")
                .append(rqst.getAcnt().getAccNo());

        // The plaintext must be attached to the body before it is wrapped in the root and packed.
        PackerUtil.setSignPlainText(body, sb.toString());
        return PackerUtil.getPackedStr(TRANSCODE, PackerUtil.buildRoot(body));
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest request, String responseStr) {
        EBBankBalanceResponse response = new EBBankBalanceResponse();
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        Element header = JDomUtils.getChildElement(root, "comm_head");
        // The header decides success or failure before any body element is read.
        BankResponseResult result = ParserUtil.parseHeadResponse(header);
        List<BalanceInfo> infos = new ArrayList<>();
        if (result.isSuccess()) {
            Element body = JDomUtils.getChildElement(root, "main_data");
            Element list = JDomUtils.getChildElement(body, "list_01");
            List<Element> rows = list.getChildren("row");
            // Each row becomes one BalanceInfo for the same requested account, so a reply with
            // several currency rows gives several balances. With no rows, an empty list is set.
            for (Element row : rows) {
                BalanceInfo info = new BalanceInfo();
                info.setBankAcnt(request.getAcnt());
                // The currency is resolved from both the request's bank currency and the row's own
                // code by the inherited helper.
                setBankCurrency(info, request.getBankCurrency(), JDomUtils.getChildText(row, "HUOBDH"));
                setCurrentBalance(info, JDomUtils.getChildText(row, "ZHHUYE"));
                setAvailableBalance(info, JDomUtils.getChildText(row, "AVABAL"));
                // The balance time is the local clock at parse time; no time is read from the
                // reply.
                info.setBalanceDateTime(LocalDateTime.now());
                infos.add(info);
            }
            response.setBalances(infos);
            return response;
        }
        // Reached only when the header is not a success; the response code and bank message go
        // into the error tip.
        throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(result.getResponseCode(), result.getBankMessage()));
    }

    @Override
    public String getDeveloper() {
        return "devuser";
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        // Returns the localized description of this service, which queries the account's balance
        // for today.
        return ResManager.loadKDString("查询账户今日余额", "BalanceImpl_0",
                "ebg-aqap-banks-gzrcb-dc", new Object[0]);
    }
}
