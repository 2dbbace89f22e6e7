/*
 * Sent to the server with a kick id and detail text. The server builds a text with a red WatchDog
 * AntiCheat heading, a reason line chosen by the id and the detail in gray, then passes it to
 * m_9942_ on the sender's game listener. The ids follow the same 0 to 3 scheme as
 * DisplayScreenPacket.
 */
package me.welteno.wac.server.packets;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.network.NetworkEvent;

public class KickPlayerPacket {
    private final String data; /* extra data about the kick */
    private final int id; /* kick id. 0 = mod kick, 1 = tex pack kick, 2 = gamma value too big, 3 = auto click value too high */
    public KickPlayerPacket(String extra, int kickID) {
        this.data = extra;
        this.id = kickID;
    }
    public static void encode(KickPlayerPacket msg, FriendlyByteBuf packetBuffer) {
        // data is written before id, and decode's left-to-right argument order reads them back the
        // same way. The 100000 bound must match on both sides.
        packetBuffer.m_130072_(msg.data, 100000);
        packetBuffer.writeInt(msg.id);
    }
    public static KickPlayerPacket decode(FriendlyByteBuf packetBuffer) {
        return new KickPlayerPacket(packetBuffer.m_130136_(100000), packetBuffer.readInt());
    }
    public static void handle(final KickPlayerPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            // A null sender means there is no player connection to act on, so nothing happens.
            if (player != null) {
                // The cast assumes the connection's listener is a ServerGamePacketListenerImpl;
                // any other listener type throws ClassCastException here.
                ServerGamePacketListenerImpl netHandlerPlayServer = (ServerGamePacketListenerImpl) contextSupplier.get().getNetworkManager().m_129538_();

                // Every reason shares the same reset, red heading and blank-line prefix. An id
                // outside 0 to 3 matches no branch, so m_9942_ is not called.
                if (msg.id == 0) {
                    netHandlerPlayServer.m_9942_(Component.m_237113_(ChatFormatting.RESET.toString() +
                            ChatFormatting.RED + "Has been kicked by WatchDog AntiCheat:" + "\n\n" + "Extra mods:" + "\n" + ChatFormatting.GRAY + msg.data));
                }
                if (msg.id == 1) {
                    netHandlerPlayServer.m_9942_(Component.m_237113_(ChatFormatting.RESET.toString() +
                            ChatFormatting.RED + "Has been kicked by WatchDog AntiCheat:" + "\n\n" + "Extra Texture Packs:" + "\n" + ChatFormatting.GRAY + msg.data));
                }
                if (msg.id == 2) {
                    netHandlerPlayServer.m_9942_(Component.m_237113_(ChatFormatting.RESET.toString() +
                            ChatFormatting.RED + "Has been kicked by WatchDog AntiCheat:" + "\n\n" + "High value gamma option:" + "\n" + ChatFormatting.GRAY + msg.data));
                }
                if (msg.id == 3) {
                    netHandlerPlayServer.m_9942_(Component.m_237113_(ChatFormatting.RESET.toString() +
                            ChatFormatting.RED + "Has been kicked by WatchDog AntiCheat:" + "\n\n" + "High Auto Click value:" + "\n" + ChatFormatting.GRAY + msg.data));
                }
            }
        });
        context.setPacketHandled(true);
    }
}
