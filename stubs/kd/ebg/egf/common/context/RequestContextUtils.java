// Stand-in for the platform: the request context of the current call, set by the host.
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    private static final ThreadLocal<RequestContext> CONTEXT = ThreadLocal.withInitial(RequestContext::new);

    public static RequestContext getRequestContext() {
        return CONTEXT.get();
    }

    public static String getBankParameterValue(String name) {
        return getRequestContext().getBankParameters().get(name);
    }
}
