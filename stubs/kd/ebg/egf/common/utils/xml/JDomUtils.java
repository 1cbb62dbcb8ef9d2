// Stand-in for the host's JDOM helpers.
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;

import lombok.SneakyThrows;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class JDomUtils {
    public static void addChild(Element parent, String name, String text) {
        parent.addContent(new Element(name).setText(text));
    }

    @SneakyThrows
    public static Element string2Root(String xml, String charset) {
        return new SAXBuilder().build(new ByteArrayInputStream(xml.getBytes(charset))).getRootElement();
    }

    public static Element getChildElement(Element parent, String name) {
        return parent.getChild(name);
    }

    public static String getChildText(Element parent, String name) {
        return parent.getChildText(name);
    }
}
