package kd.ebg.aqap.banks.gzrcb.dc.service;

import java.util.Arrays;
import java.util.List;

/**
 * Reply codes: those of the message header, and the state codes of a batch result file line.
 */
public class Constants {
    public static final List<String> HEAD_SUCCESS_CODES = Arrays.asList("000000");
    public static final List<String> HEAD_FAILED_CODES = Arrays.asList("999999");
    /**
     * These codes also serve YQ203's JIAOZT, which CompanyPayQueryImpl checks against these same
     * lists.
     */
    public static final List<String> SALARY_SUCCESS_CODES = Arrays.asList("0");
    public static final List<String> SALARY_FAILED_CODES = Arrays.asList("1");
}
