// Stand-in for the platform: the bank login of the current call and its parameters.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class RequestContext {
    private String bankLoginID;
    private final Map<String, String> bankParameters = new HashMap<>();
}
