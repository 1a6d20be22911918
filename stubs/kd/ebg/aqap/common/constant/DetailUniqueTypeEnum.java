// Stand-in for the platform: how a detail-uniqueness field is compared.
package kd.ebg.aqap.common.constant;

public enum DetailUniqueTypeEnum {
    STRING, BIGDECIMAL;

    public String getType() {
        return name();
    }
}
