// Stand-in for the host's logger.
package kd.ebg.egf.common.log;

public class EBGLogger {
    public static EBGLogger getInstance() {
        return new EBGLogger();
    }

    public EBGLogger getLogger(Class<?> type) {
        return this;
    }
}
