/*
 * Empty request packet. When a client handles it, the client replies with two AntiCheatPacket
 * messages: type 0 carries getModMD5s, and type 1 carries a comma-joined list of strings read
 * through Minecraft.m_91087_(). Afterwards it resets AntiCheatPacket's two sent-message flags.
 */
package me.welteno.wac.server.packets;

import java.io.IOException;
import java.util.function.Supplier;

import me.welteno.wac.common.handlers.AntiCheatHandler;
import me.welteno.wac.server.ACCNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class FetchModListPacket {

    public FetchModListPacket() {

    }
    /**
     * Nothing is written, so decode reads nothing and only builds a new instance.
     */
    public static void encode(FetchModListPacket msg, FriendlyByteBuf packetBuffer) {

    }
    public static FetchModListPacket decode(FriendlyByteBuf packetBuffer) {
        return new FetchModListPacket();
    }
    public static void handle(final FetchModListPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            try {
                ACCNetwork.CHANNEL.sendToServer(new AntiCheatPacket(0, AntiCheatHandler.getModMD5s()));
                ACCNetwork.CHANNEL.sendToServer(new AntiCheatPacket(1, String.join(",", Minecraft.m_91087_().m_91099_().m_10523_())));
                AntiCheatPacket.hasSentDiscordMessage = false;
                AntiCheatPacket.hasSentChatMessage = false;
            } catch (IOException e) {
                // A checked IOException from this block is rethrown unchecked inside the queued
                // task. Any reply not yet sent is skipped, and the flags are not reset.
                throw new RuntimeException(e);
            }
        });
        context.setPacketHandled(true);
    }
}
