/*
 * Builds the mod's single network channel and binds each packet class to its encoder, decoder and
 * handler under a sequential discriminator. Both sides must call register with the same classes in
 * the same order before any packet is sent, because each message is identified on the wire by its
 * index in this list.
 */
package me.welteno.wac.server;

import me.welteno.wac.server.packets.AntiCheatPacket;
import me.welteno.wac.server.packets.CheckAutoClickPacket;
import me.welteno.wac.server.packets.CheckGammaPacket;
import me.welteno.wac.server.packets.DisplayScreenPacket;
import me.welteno.wac.server.packets.FetchModListPacket;
import me.welteno.wac.server.packets.KickPlayerPacket;
import me.welteno.wac.server.packets.commands.ClientToServerPacket;
import me.welteno.wac.server.packets.commands.ServerToClientPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ACCNetwork {
    private static final String NETWORK_PROTOCOL_VERSION = "1";


    /**
     * Each side accepts the other only when the remote reports exactly the version string "1". A
     * packet layout change made without changing this constant would let mismatched builds connect
     * and misread each other's bytes.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("watchdog", "main"),
            () -> NETWORK_PROTOCOL_VERSION,
            NETWORK_PROTOCOL_VERSION::equals,
            NETWORK_PROTOCOL_VERSION::equals);

    public static void register() {
        // Post-increment gives AntiCheatPacket id 0 through FetchModListPacket id 7. Inserting or
        // reordering a line shifts every later id.
        int id = 0;

        CHANNEL.registerMessage(id++, AntiCheatPacket.class, AntiCheatPacket::encode, AntiCheatPacket::decode, AntiCheatPacket::handle);
        CHANNEL.registerMessage(id++, KickPlayerPacket.class, KickPlayerPacket::encode, KickPlayerPacket::decode, KickPlayerPacket::handle);
        CHANNEL.registerMessage(id++, CheckGammaPacket.class, CheckGammaPacket::encode, CheckGammaPacket::decode, CheckGammaPacket::handle);
        CHANNEL.registerMessage(id++, DisplayScreenPacket.class, DisplayScreenPacket::encode, DisplayScreenPacket::decode, DisplayScreenPacket::handle);
        CHANNEL.registerMessage(id++, CheckAutoClickPacket.class, CheckAutoClickPacket::encode, CheckAutoClickPacket::decode, CheckAutoClickPacket::handle);
        CHANNEL.registerMessage(id++, ClientToServerPacket.class, ClientToServerPacket::encode, ClientToServerPacket::decode, ClientToServerPacket::handle);
        CHANNEL.registerMessage(id++, ServerToClientPacket.class, ServerToClientPacket::encode, ServerToClientPacket::decode, ServerToClientPacket::handle);
        CHANNEL.registerMessage(id++, FetchModListPacket.class, FetchModListPacket::encode, FetchModListPacket::decode, FetchModListPacket::handle);
    }
}
