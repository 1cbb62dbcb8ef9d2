package kd.ebg.aqap.common.constant;

// Stand-in for the host's unique-rule field kinds.
public enum DetailUniqueTypeEnum {
    STRING;

    public String getType() {
        return name();
    }
}
