// Stand-in for the platform: the kinds of property item.
package kd.ebg.aqap.common.framework.properties;

public enum BankPropertyConfigType {
    UPLOAD_PARAM, COMMON_PARAM;

    public String getName() {
        return name();
    }
}
