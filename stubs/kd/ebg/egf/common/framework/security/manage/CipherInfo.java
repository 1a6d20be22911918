// Stand-in for the platform: stored cipher data with its version.
package kd.ebg.egf.common.framework.security.manage;

import lombok.Value;

@Value
public class CipherInfo {
    int cipherVersion;
    String cipherData;
}
