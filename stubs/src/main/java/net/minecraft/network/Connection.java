// Stand-in for the host's Connection between the client and the server's listener for its player.
package net.minecraft.network;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class Connection {
    private final ServerGamePacketListenerImpl listener;
    /** When set, the client's packets are lost on the way. */
    public boolean lost;

    public Connection(ServerGamePacketListenerImpl listener) {
        this.listener = listener;
    }

    public ServerGamePacketListenerImpl m_129538_() {
        return listener;
    }
}
