/*
 * Writes each key and value both as key=value& text and into a map, keeping the two in step.
 */
package kd.ebg.aqap.banks.yifubao.cmp.utils;

import java.util.Map;

public class ElementUtil {

    public static void addElement(StringBuilder str, Map<String, Object> map, String key, String value) {
        str.append(key).append('=').append(value).append('&');
        map.put(key, value);
    }

}
