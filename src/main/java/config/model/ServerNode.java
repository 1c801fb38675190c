package config.model;

import org.json.JSONObject;

import app.analytics2.DebugFlags;
import app.analytics2.SystemUtils;

import util.StringDecoder;

/**
 * 节点
 */
public class ServerNode extends JsonItem {
    /**
     * Kept as given; nothing here checks the port's format or range.
     */
    String server;
    String type;
    String id;
    String name;
    String port;
    double weight;

    String path;
    String host;

    String network;
    String security;
    String flow;
    String alpn;

    boolean vpnActive;
    /**
     * put with a null value removes the key, so fields the shorter constructors leave unset are
     * left out, not written as null.
     */
    @Override
    public JSONObject toJSONObject(){
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(StringDecoder.decode(new byte[]{}, ""), server);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), type);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), id);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), name);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), port);
            // put throws for a NaN or infinite weight, which ends the filling here.
            jobj.put(StringDecoder.decode(new byte[]{}, ""), weight);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), path);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), host);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), network);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), security);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), flow);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), alpn);
            // vpnActive is set only when debugMode held at construction, so a flag turned on later
            // writes false.
            if(DebugFlags.debugMode){
                jobj.put(StringDecoder.decode(new byte[]{}, ""), vpnActive);
            }
        }catch(Exception x){
            x.printStackTrace();
        }
        return jobj;
    }
    /**
     * Path, host, network, security, flow and alpn stay null, and vpnActive stays false even in
     * debug mode.
     */
    public ServerNode(String server, String type, String id, String name, String port, double weight){
        this.server = server;
        this.type = type;
        this.id = id;
        this.name = name;
        this.port = port;
        this.weight = weight;
    }
    /**
     * flow and alpn stay null.
     */
    public ServerNode(String server, String type, String id, String name, String port, double weight,
                      String path, String host, String network,
                      String security){
        this.server = server;
        this.type = type;
        this.id = id;
        this.name = name;
        this.port = port;
        this.weight = weight;
        this.path = path;
        this.host = host;
        this.network = network;
        this.security = security;
        // The VPN state is taken when the node is made, not when it is serialized.
        if(DebugFlags.debugMode){
            vpnActive = SystemUtils.isVpnActive();
        }
    }

    public ServerNode(String server, String type, String id, String name, String port, double weight,
                      String path, String host, String network,
                      String security, String flow, String alpn){
        this.server = server;
        this.type = type;
        this.id = id;
        this.name = name;
        this.port = port;
        this.weight = weight;
        this.path = path;
        this.host = host;
        this.network = network;
        this.security = security;
        this.flow = flow;
        this.alpn = alpn;
        if(DebugFlags.debugMode){
            vpnActive = SystemUtils.isVpnActive();
        }
    }
}
