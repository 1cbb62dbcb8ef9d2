// Stand-in for the host's reply code, judged against code lists.
package kd.ebg.aqap.common.utils;

import java.util.List;

import lombok.Data;

@Data
public class BankResponseResult {
    private final String responseCode;
    private final boolean success;
    private final boolean failed;
    private String bankMessage;

    public BankResponseResult(String code, List<String> successCodes, List<String> failedCodes) {
        responseCode = code;
        success = successCodes.contains(code);
        failed = failedCodes.contains(code);
    }
}
