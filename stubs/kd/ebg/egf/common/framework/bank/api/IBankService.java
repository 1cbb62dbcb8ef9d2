// Stand-in for the host's bank service type.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    default String getDeveloper() {
        return null;
    }

    default String getBizCode() {
        return null;
    }

    String getBizDesc();
}
