// Stand-in for the host's server side of a player's connection.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.LoggerFactory;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public final ServerPlayer player;
    private final Connection connection = new Connection(this);

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public Connection m_6198_() {
        return connection;
    }

    /** Removes the player, and the client leaves its level for the disconnect screen. */
    public void m_9942_(Component reason) {
        LoggerFactory.getLogger(MinecraftServer.class).info("{} lost connection: {}", player.m_7755_().getString(), reason.getString());
        server.m_6846_().m_11314_().remove(player);
        // Acts on the client directly and at once, where Minecraft sends a disconnect packet that
        // the client handles on arrival.
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.connection == connection) {
            minecraft.connection = null;
            minecraft.f_91073_ = null;
            minecraft.m_91152_(new DisconnectedScreen(reason));
        }
    }
}
