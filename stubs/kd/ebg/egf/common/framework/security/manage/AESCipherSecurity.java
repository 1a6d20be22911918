// Stand-in for the platform: reads this stand-in's stored form "<version>:<Base64 data>".
package kd.ebg.egf.common.framework.security.manage;

public class AESCipherSecurity {

    public CipherInfo getCipherInfo(String content) {
        int colon = content.indexOf(':');
        return new CipherInfo(Integer.parseInt(content.substring(0, colon)), content.substring(colon + 1));
    }
}
