/*
 * Sent from server to client to show a kick screen. kickId selects which ClientPacketHandlers
 * method runs, and the strings supply detail text, the configured kick message and a link. The
 * handling goes through DistExecutor with a nested supplier, so the client handler class is only
 * loaded on the client dist.
 */
package me.welteno.wac.server.packets;

import java.util.function.Supplier;

import me.welteno.wac.server.packets.client.ClientPacketHandlers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class DisplayScreenPacket {
    public final String data;
    public final int kickId;
    public final String configKickMsg;
    public final String discordUrl;

    public DisplayScreenPacket(String data, int kickID, String configKickMsg, String discordUrl) {
        this.data = data;
        this.kickId = kickID;
        this.configKickMsg = configKickMsg;
        this.discordUrl = discordUrl;
    }
    public DisplayScreenPacket(int kickID, String configKickMsg, String discordUrl) {
        // The literal "null" marks "no detail text" so that encode still has a string to write.
        // decode maps it back to this constructor.
        this.data = "null";
        this.kickId = kickID;
        this.configKickMsg = configKickMsg;
        this.discordUrl = discordUrl;
    }
    public static void encode(DisplayScreenPacket msg, FriendlyByteBuf packetBuffer) {
        // The field order here must match decode: data, kickId, configKickMsg, discordUrl, with
        // each string bounded by 100000.
        packetBuffer.m_130072_(msg.data, 100000);
        packetBuffer.writeInt(msg.kickId);
        packetBuffer.m_130072_(msg.configKickMsg, 100000);
        packetBuffer.m_130072_(msg.discordUrl, 100000);
    }
    public static DisplayScreenPacket decode(FriendlyByteBuf packetBuffer) {
        String data = packetBuffer.m_130136_(100000);
        int kickId = packetBuffer.readInt();
        String configKickMsg = packetBuffer.m_130136_(100000);
        String discordUrl = packetBuffer.m_130136_(100000);
        // A real detail string equal to "null" takes the other branch. Both constructors then
        // store the same "null" data, so the resulting packet is identical.
        if (!data.equals("null")) {
            return new DisplayScreenPacket(data, kickId, configKickMsg, discordUrl);
        } else {
            return new DisplayScreenPacket(kickId, configKickMsg, discordUrl);
        }
    }
    public static void handle(final DisplayScreenPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // Ids 0 to 3 select the mods, texture packs, gamma and auto-click handlers. Any other
            // id matches no branch and nothing is shown.
            if (msg.kickId == 0) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handlePacketMods(msg, contextSupplier));
            }
            if (msg.kickId == 1) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handlePacketTexturePacks(msg, contextSupplier));
            }
            if (msg.kickId == 2) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handlePacketGamma(msg, contextSupplier));
            }
            if (msg.kickId == 3) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handlePacketAutoClick(msg, contextSupplier));
            }
        });
        context.setPacketHandled(true);
    }
}
