/*
 * Carries a client's own list back to the server as the reply to ServerToClientPacket: id 0 its
 * mod entries, id 1 its selected resource packs. On the server the whole string goes to
 * WAServerConfig, which writes it into the matching generated list file under its copy-this
 * header.
 */
package me.welteno.wac.server.packets.commands;

import java.util.function.Supplier;

import me.welteno.wac.common.config.WAServerConfig;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientToServerPacket {
    private final int id; /* 0 = mod list, 1 = selected resource packs */
    private final String data;

    public ClientToServerPacket(int id, String data) {
        this.id = id;
        this.data = data;
    }
    public static void encode(ClientToServerPacket msg, FriendlyByteBuf packetBuffer) {
        packetBuffer.writeInt(msg.id);
        packetBuffer.m_130072_(msg.data, 100000);
    }
    public static ClientToServerPacket decode(FriendlyByteBuf packetBuffer) {
        // Reads in the order encode writes, with the same 100000 bound.
        return new ClientToServerPacket(packetBuffer.readInt(), packetBuffer.m_130136_(100000));
    }
    public static void handle(final ClientToServerPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // Replies that have no sending player are dropped.
            if (context.getSender() != null) {
                // Ids other than 0 and 1 do nothing.
                if (msg.id == 0) {
                    WAServerConfig.addEntireListToModFile(msg.data);
                }
                if (msg.id == 1) {
                    WAServerConfig.addEntireListToTexturePackFile(msg.data);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
