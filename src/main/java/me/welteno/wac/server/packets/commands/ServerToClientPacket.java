/*
 * Sent from the server to a client to ask for one of its lists; only the id crosses the wire. The
 * client answers at once with a ClientToServerPacket carrying the same id, so the server writes
 * the matching file.
 */
package me.welteno.wac.server.packets.commands;

import java.io.IOException;
import java.util.function.Supplier;

import me.welteno.wac.common.handlers.AntiCheatHandler;
import me.welteno.wac.server.ACCNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerToClientPacket {
    private final int id; /* 0 = mod list, 1 = selected resource packs */

    public ServerToClientPacket(int id) {
        this.id = id;
    }
    public static void encode(ServerToClientPacket msg, FriendlyByteBuf packetBuffer) {
        packetBuffer.writeInt(msg.id);
    }
    public static ServerToClientPacket decode(FriendlyByteBuf packetBuffer) {
        return new ServerToClientPacket(packetBuffer.readInt());
    }
    public static void handle(final ServerToClientPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            try {
                // Id 0 sends AntiCheatHandler's mod entries. Any other id sends the selected pack
                // names joined by commas, e.g. "vanilla,mod_resources".
                String list = msg.id == 0 ? AntiCheatHandler.getModMD5s() : String.join(",", Minecraft.m_91087_().m_91099_().m_10523_());
                ACCNetwork.CHANNEL.sendToServer(new ClientToServerPacket(msg.id, list));
            } catch (IOException e) {
                // An IOException while reading the mods is rethrown unchecked, so no reply is
                // sent.
                throw new RuntimeException(e);
            }
        });
        // Marked handled before the queued work runs.
        context.setPacketHandled(true);
    }
}
