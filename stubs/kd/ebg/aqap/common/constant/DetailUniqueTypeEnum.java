// Stand-in for the host's unique-rule field kinds.
package kd.ebg.aqap.common.constant;

public enum DetailUniqueTypeEnum {
    STRING;

    public String getType() {
        return name();
    }
}
