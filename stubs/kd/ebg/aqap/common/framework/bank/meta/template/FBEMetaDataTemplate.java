// Stand-in for the host's metadata base class.
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.List;

import lombok.Data;

@Data
public abstract class FBEMetaDataTemplate {
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private int port;
    private String portDesc;
    private List<String> keyNames;
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
}
