// Stand-in for the host's Util: opening a link only logs the address it would open.
package net.minecraft;

import org.slf4j.LoggerFactory;

public class Util {
    public static OS m_137581_() {
        return OS.LINUX;
    }

    public enum OS {
        LINUX;

        /**
         * This only logs, where the host opens the link.
         */
        public void m_137646_(String url) {
            LoggerFactory.getLogger(Util.class).info("Opening link: {}", url);
        }
    }
}
