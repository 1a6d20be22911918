// Stand-in for the platform's logger, writing to java.util.logging.
package kd.ebg.egf.common.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class EBGLogger {
    private final Logger logger;

    private EBGLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public static EBGLogger getInstance() {
        return new EBGLogger("ebg");
    }

    public EBGLogger getLogger(Class<?> type) {
        return new EBGLogger(type.getName());
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message) {
        logger.severe(message);
    }

    public void error(String message, Throwable e) {
        logger.log(Level.SEVERE, message, e);
    }
}
