package com.nortevex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.nortevex.backend.routes.StartRoutes;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Stand-in for the socket.io channel the app uses when config websocket_conf.websocket is 1, on
 * netty-socketio (Engine.IO 3, as socket.io-client 1.0.0 speaks). The handshake carries the
 * session id (query sessionid); each location_reporting {action, msg_id, msg:{list[]...}} is
 * stored like the HTTP upload and answered by a location_reporting {action, msg_id, msg:{code}}
 * event, code 4 for an unknown session.
 */
public class LocationSocket {
    private final SocketIOServer io;

    public LocationSocket(BackendServer server) throws IOException {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            c.setPort(free.getLocalPort());
        }
        io = new SocketIOServer(c);
        io.addEventListener("location_reporting", Object.class, (client, data, ack) -> {
            JSONObject m = (JSONObject) JSON.toJSON(data);
            JSONObject reply = new JSONObject(true);
            reply.put("action", m.getString("action"));
            reply.put("msg_id", m.getString("msg_id"));
            JSONObject result = new JSONObject(true);
            synchronized (server) {
                JSONObject driver = server.driverOf(client.getHandshakeData().getSingleUrlParam("sessionid"));
                if (driver == null) {
                    result.put("code", 4);
                } else {
                    JSONObject msg = m.getJSONObject("msg");
                    msg.put("pk", m.get("msg_id"));
                    StartRoutes.storeLocations(server, driver.getIntValue("did"), msg);
                    result.put("code", 0);
                }
            }
            reply.put("msg", result);
            client.sendEvent("location_reporting", reply.toJSONString());
        });
    }

    public LocationSocket start() {
        io.start();
        return this;
    }

    /** The address for the app's socket_url setting. */
    public String url() {
        return "http://127.0.0.1:" + io.getConfiguration().getPort();
    }

    public void stop() {
        io.stop();
    }
}
