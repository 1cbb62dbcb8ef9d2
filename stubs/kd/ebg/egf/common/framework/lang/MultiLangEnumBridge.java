// Stand-in for the host's multi-language text.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {
    private final String text;

    public MultiLangEnumBridge(String text, String key, String project) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
