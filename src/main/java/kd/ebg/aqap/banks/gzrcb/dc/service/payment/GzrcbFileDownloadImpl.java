/*
 * connect builds an HTTP URL from the context IP, the frontProxy_Port parameter and "/" plus the
 * file name. The upload class reuses this same connection for PUT. downloadFile reads the whole
 * body and decodes it with the context charset.
 */
package kd.ebg.aqap.banks.gzrcb.dc.service.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * Fetches a file by name from the front proxy at the front machine's address and frontProxy_Port.
 */
public class GzrcbFileDownloadImpl {

    /**
     * openConnection does not contact the proxy yet. A missing or non-numeric port throws
     * NumberFormatException, which is not an IOException, so downloadFile's catch does not turn it
     * into a service exception.
     */
    static HttpURLConnection connect(String fileName) throws IOException {
        return (HttpURLConnection) new URL("http", RequestContextUtils.getIp(),
                Integer.parseInt(RequestContextUtils.getBankParameterValue("frontProxy_Port")), "/" + fileName).openConnection();
    }

    public String downloadFile(String fileName) {
        // getInputStream sends the GET. A 404 or other error status throws IOException, which ends
        // as a service exception that names the file.
        try (InputStream in = connect(fileName).getInputStream()) {
            return new String(in.readAllBytes(), RequestContextUtils.getCharset());
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("下载文件：%1$s失败。", "GzrcbFileDownloadImpl_0", "ebg-aqap-banks-gzrcb-dc", new Object[0]), fileName));
        }
    }
}
