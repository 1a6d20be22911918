// Stand-in for the platform: the metadata a bank version fills in.
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class FBEMetaDataTemplate {
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
    private MultiLangEnumBridge ipName;
    private MultiLangEnumBridge ipDesc;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;

    public abstract void baseConfigInit();

    public abstract void metaDataInit();

    public IpBuilder builder() {
        return new IpBuilder();
    }

    public class IpBuilder {
        private MultiLangEnumBridge name;
        private MultiLangEnumBridge desc;

        public IpBuilder ipName(MultiLangEnumBridge name) {
            this.name = name;
            return this;
        }

        public IpBuilder ipDesc(MultiLangEnumBridge desc) {
            this.desc = desc;
            return this;
        }

        public void build() {
            setIpName(name);
            setIpDesc(desc);
        }
    }
}
