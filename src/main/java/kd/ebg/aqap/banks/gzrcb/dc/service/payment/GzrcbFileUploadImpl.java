package kd.ebg.aqap.banks.gzrcb.dc.service.payment;

import java.io.IOException;
import java.net.HttpURLConnection;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;

/**
 * Writes a batch's detail file and sends it to the front proxy: a line a payment, in the result
 * file's columns with state and message left blank.
 */
public class GzrcbFileUploadImpl {

    private final PaymentInfo[] paymentInfos;

    public GzrcbFileUploadImpl(PaymentInfo[] paymentInfos) {
        this.paymentInfos = paymentInfos;
    }

    public boolean uploadFile(String fileName) {
        StringBuilder content = new StringBuilder();
        // Line numbers start at 1. For example, the second payment of 2.25 to P1 with no name set
        // writes 2|P1|null|2.25|||D1.
        for (int i = 0; i < paymentInfos.length; i++) {
            PaymentInfo info = paymentInfos[i];
            content.append(String.join("|", String.valueOf(i + 1), info.getIncomeAccNo(), info.getIncomeAccName(),
                    info.getAmount().toPlainString(), "", "", info.getBankDetailSeqId())).append('\n');
        }
        try {
            HttpURLConnection conn = GzrcbFileDownloadImpl.connect(fileName);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            // The file is encoded in the request charset, the same one the download decodes with.
            conn.getOutputStream().write(content.toString().getBytes(RequestContextUtils.getCharset()));
            // Only 200 counts as uploaded. IO errors give false rather than throwing.
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        }
    }
}
