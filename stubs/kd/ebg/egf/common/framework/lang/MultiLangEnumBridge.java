// Stand-in for the platform: a text with its resource key and project.
package kd.ebg.egf.common.framework.lang;

import lombok.Value;

@Value
public class MultiLangEnumBridge {
    String text;
    String key;
    String project;
}
