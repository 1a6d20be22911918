// Stand-in for the platform: a bank-login setting with its default value.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Value;

@Value
public class BankLoginConfig {
    String key;
    MultiLangEnumBridge name;
    String defaultValue;
}
