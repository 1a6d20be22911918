// Stand-in for the platform: keys are kept unencrypted here, so the bytes come back unchanged.
package kd.ebg.egf.common.utils;

public class DesUtil {

    public static byte[] decryptProxyCert(byte[] data, String customId, int version, String id) {
        return data;
    }
}
