package com.belvetec.ang.util;

/**
 * Stand-in for the proxy core's server store (the proxy module is not served). No proxy servers are
 * configured on this machine, so no key finds one.
 */
public class AngConfigManager {
    public static ServerConfig getServerConfig(String key) {
        return null;
    }

    public static class ServerConfig {
        public Outbound proxyOutbound;
    }

    public static class Outbound {
        public String serverAddress;
        public Integer serverPort;
    }
}
