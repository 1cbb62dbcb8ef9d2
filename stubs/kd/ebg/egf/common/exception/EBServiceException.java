package kd.ebg.egf.common.exception;

// Stand-in for the host's service exception.
public class EBServiceException extends RuntimeException {
    public EBServiceException(String message) {
        super(message);
    }
}
