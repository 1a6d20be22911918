// Stand-in for the platform: a property item, its values kept in memory per object (account).
package kd.ebg.aqap.common.framework.properties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class PropertyConfigItem {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    private final String key;
    private final MultiLangEnumBridge mlName;
    private final MultiLangEnumBridge mlDesc;
    private final String type;
    private final boolean mustInput;
    private final boolean readonly;
    private final boolean isAccNo;

    public void saveValueWithObjectID(String objectID, String value) {
        VALUES.put(key + '@' + objectID, value);
    }

    public String getCurrentValueWithObjectID(String objectID) {
        return VALUES.get(key + '@' + objectID);
    }
}
