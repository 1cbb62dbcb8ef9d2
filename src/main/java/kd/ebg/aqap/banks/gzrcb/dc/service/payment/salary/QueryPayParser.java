/*
 * Reads the bank's answer to a batch status query and writes payment states back onto the given
 * payments, which are then returned in an EBBankPayResponse. A failed header marks every payment
 * UNKNOWN. With a good header, batch state "00" or "01" leaves every payment SUBMITED, while "99"
 * compares the bank's success and failure counts with the number of payments. A batch that is
 * neither wholly successful nor wholly failed is settled line by line from a result file that is
 * downloaded and matched to payments by bank detail sequence id. Any other batch state leaves the
 * payments as they were.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.Constants;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.GzrcbFileDownloadImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.utils.ParserUtil;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.BankResponseResult;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class QueryPayParser {

    public EBBankPayResponse parseQueryPay(PaymentInfo[] infos, String rsp, String bizSeqId) throws EBServiceException {
        // The response is parsed with the charset of the current request context.
        Element root = JDomUtils.string2Root(rsp, RequestContextUtils.getCharset());
        Element header = JDomUtils.getChildElement(root, "comm_head");
        BankResponseResult result = ParserUtil.parseHeadResponse(header);
        if (result.isSuccess()) {
            Element body = JDomUtils.getChildElement(root, "main_data");
            String batchState = JDomUtils.getChildText(body, "BATSTA");
            String msg = JDomUtils.getChildText(body, "CUOWXX");
            // "00" and "01" both keep payments SUBMITED; they differ only in the message recorded.
            if ("00".equals(batchState)) {
                EBGBusinessUtils.setPaymentState(infos, PaymentState.SUBMITED, ResManager.loadKDString("银行返回还未处理。", "QueryPayParser_4", "ebg-aqap-banks-gzrcb-dc", new Object[0]),
                        ResManager.loadKDString("银行返回还未处理。", "QueryPayParser_4", "ebg-aqap-banks-gzrcb-dc", new Object[0]), msg);
            } else if ("01".equals(batchState)) {
                EBGBusinessUtils.setPaymentState(infos, PaymentState.SUBMITED, ResManager.loadKDString("银行返回处理中。", "QueryPayParser_5", "ebg-aqap-banks-gzrcb-dc", new Object[0]),
                        ResManager.loadKDString("银行返回处理中。", "QueryPayParser_5", "ebg-aqap-banks-gzrcb-dc", new Object[0]), msg);
            } else if ("99".equals(batchState)) {
                String successCountStr = JDomUtils.getChildText(body, "CGJYBS");
                String failedCountStr = JDomUtils.getChildText(body, "SBJYBS");
                // A missing count counts as zero; a non-numeric count throws
                // NumberFormatException.
                int successCount = 0;
                int failedCount = 0;
                if (!StringUtils.isEmpty(successCountStr)) {
                    successCount = Integer.parseInt(successCountStr);
                }
                if (!StringUtils.isEmpty(failedCountStr)) {
                    failedCount = Integer.parseInt(failedCountStr);
                }
                // Success is checked first: with five payments, CGJYBS "5" marks all SUCCESS,
                // SBJYBS "5" marks all FAIL, and 3 and 2 fall through to the per-payment file.
                if (successCount == infos.length) {
                    // 批量处理
                    EBGBusinessUtils.setPaymentState(infos, PaymentState.SUCCESS, ResManager.loadKDString("银行返回批量处理成功。", "QueryPayParser_6", "ebg-aqap-banks-gzrcb-dc", new Object[0]),
                            ResManager.loadKDString("交易成功", "QueryPayParser_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]), msg);
                }else if(failedCount == infos.length){
                    EBGBusinessUtils.setPaymentState(infos, PaymentState.FAIL, ResManager.loadKDString("银行返回批量处理失败。", "QueryPayParser_7", "ebg-aqap-banks-gzrcb-dc", new Object[0]),
                            ResManager.loadKDString("交易失败", "QueryPayParser_1", "ebg-aqap-banks-gzrcb-dc", new Object[0]), msg);
                } else {
                    // 逐笔处理
                    String fileName = JDomUtils.getChildText(body, "FILENM");
                    // Without a file name, no payment state is changed in the mixed case.
                    if (!StringUtils.isEmpty(fileName)) {
                        GzrcbFileDownloadImpl util = new GzrcbFileDownloadImpl();
                        String content = util.downloadFile(fileName);
                        Map<String, BankResponseResult> resultMap = getResponseFromFile(content);
                        for (PaymentInfo info : infos) {
                            // Payments missing from the file keep their current state.
                            BankResponseResult responseResult = resultMap.get(info.getBankDetailSeqId());
                            if (!Objects.isNull(responseResult)) {
                                if (responseResult.isSuccess()) {
                                    // When the file line carries no message, the batch-level
                                    // CUOWXX text is used instead.
                                    EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS, ResManager.loadKDString("银行返回处理成功", "QueryPayParser_8", "ebg-aqap-banks-gzrcb-dc", new Object[0]),
                                            responseResult.getResponseCode(), StringUtils.isEmpty(responseResult.getBankMessage()) ? msg : responseResult.getBankMessage());
                                } else if (responseResult.isFailed()) {
                                    EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, ResManager.loadKDString("银行返回处理失败。", "QueryPayParser_9", "ebg-aqap-banks-gzrcb-dc", new Object[0]),
                                            responseResult.getResponseCode(), StringUtils.isEmpty(responseResult.getBankMessage()) ? msg : responseResult.getBankMessage());

                                }

                            }
                        }
                    }
                }
            }
        } else {
            // Header code and message are recorded so the unknown state can be traced.
            EBGBusinessUtils.setPaymentState(infos, PaymentState.UNKNOWN, ResManager.loadKDString("交易未知", "QueryPayParser_3", "ebg-aqap-banks-gzrcb-dc", new Object[0]),
                    result.getResponseCode(), result.getBankMessage());
        }
        return new EBBankPayResponse(Arrays.asList(infos));
    }


    /**
     * Builds a map from bank detail sequence id to the result for that line of the downloaded
     * file.
     */
    private Map<String, BankResponseResult> getResponseFromFile(String fileContent){
        Map<String, BankResponseResult> result = new HashMap<String, BankResponseResult>();
        // Each line is split on "|"; the fields used are index 4 for the state code, 5 for the
        // message and 6 for the sequence id.
        String[] fileLines = StringUtils.split(fileContent, "\n");
        for(int i=0; i<fileLines.length; i++){
            // Blank lines, such as a trailing newline, are skipped.
            if(StringUtils.isEmpty(fileLines[i])){
                continue;
            }
            String[] fileFragments = StringUtils.split(fileLines[i], "|");
            // A line with fewer than seven fragments makes this index fail.
            String sequence = fileFragments[6];
            String stateCode = fileFragments[4];
            String msg = fileFragments[5];
            // Lines without a sequence id cannot be matched to a payment, so they are skipped.
            if(StringUtils.isEmpty(sequence)){
                continue;
            }
            // The state code is classified against the salary success and failure code lists.
            BankResponseResult responseResult = new BankResponseResult(stateCode, Constants.SALARY_SUCCESS_CODES, Constants.SALARY_FAILED_CODES);
            responseResult.setBankMessage(msg);
            // A repeated sequence id overwrites the earlier line's result.
            result.put(sequence, responseResult);
        }
        return result;
    }
}
