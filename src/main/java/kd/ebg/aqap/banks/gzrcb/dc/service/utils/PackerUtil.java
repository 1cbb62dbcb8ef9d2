package kd.ebg.aqap.banks.gzrcb.dc.service.utils;

import java.util.UUID;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Builds request messages: the main_data body, the comm_head header with the request serial number
 * and the transaction code, and the plain text to be signed.
 */
public class PackerUtil {

    public static Element buildBody() {
        return new Element("main_data");
    }

    public static Element buildRoot(Element body) {
        // A random UUID without dashes, 32 hex characters, for messages that carry no sequence id
        // of their own.
        return buildRoot(body, UUID.randomUUID().toString().replace("-", ""));
    }

    public static Element buildRoot(Element body, String seqId) {
        Element head = new Element("comm_head");
        JDomUtils.addChild(head, "QINQLS", seqId);// 请求流水号
        // comm_head comes before main_data. getPackedStr adds JIOYDM to comm_head later.
        return new Element("root").addContent(head).addContent(body);
    }

    public static void setSignPlainText(Element body, String text) {
        JDomUtils.addChild(body, "QIANMW", text);// 签名明文
    }

    public static String getPackedStr(String transCode, Element root) {
        // Call this once per root, because each call appends another JIOYDM.
        JDomUtils.addChild(root.getChild("comm_head"), "JIOYDM", transCode);// 交易代码
        // The declaration names the request charset, but the result is a String that the caller
        // must encode.
        Format format = Format.getPrettyFormat().setEncoding(RequestContextUtils.getCharset());
        return new XMLOutputter(format).outputString(new Document(root));
    }
}
