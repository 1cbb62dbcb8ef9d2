package kd.ebg.egf.common.exception;

// Stand-in for the host's exception maker.
public class EBExceiptionUtil {
    public static EBServiceException serviceException(String message) {
        return new EBServiceException(message);
    }
}
