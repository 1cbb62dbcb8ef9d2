// Stand-in for the host's detail response.
package kd.ebg.aqap.business.detail.bank;

import java.util.List;

import lombok.Data;

@Data
public class EBBankDetailResponse {
    private final List<DetailInfo> details;
}
