/*
 * Client-side receivers for the four DisplayScreenPacket kinds. All four route through one helper
 * and differ only in the heading text. Each call overwrites the four static fields, so they hold
 * only the latest kick.
 */
package me.welteno.wac.server.packets.client;

import java.util.function.Supplier;

import me.welteno.wac.server.ACCNetwork;
import me.welteno.wac.server.packets.DisplayScreenPacket;
import me.welteno.wac.server.packets.KickPlayerPacket;

import net.minecraft.ChatFormatting;
import net.minecraftforge.network.NetworkEvent;

/**
 * Keeps what WACDisconnectScreen shows for a kick, then asks the server to disconnect this client.
 */
public class ClientPacketHandlers {
    /**
     * Empty until the first kick arrives.
     */
    public static String kickMsg = "";
    public static String configKickMsg = "";
    public static String discordUrl = "";
    public static boolean showMenu = false;

    public static void handlePacketMods(DisplayScreenPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        kick(msg, "Extra mods:");
    }
    public static void handlePacketTexturePacks(DisplayScreenPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        kick(msg, "Extra Texture Packs:");
    }
    public static void handlePacketGamma(DisplayScreenPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        kick(msg, "High value gamma option:");
    }
    public static void handlePacketAutoClick(DisplayScreenPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        kick(msg, "High Auto Click value:");
    }

    // The heading is the one that KickPlayerPacket gives the same kick id.
    private static void kick(DisplayScreenPacket msg, String heading) {
        configKickMsg = msg.configKickMsg;
        discordUrl = msg.discordUrl;
        // With heading "Extra mods:" and data "X" this gives "\n\n§cExtra mods:\n§7X", which is
        // the text the test expects on the kick screen and in the server log.
        kickMsg = "\n\n" + ChatFormatting.RED + heading + "\n" + ChatFormatting.GRAY + msg.data;
        showMenu = true;
        // The fields are filled before this request goes out, so they are ready when the
        // disconnect comes back. The packet's data and kick id are echoed to the server unchanged.
        ACCNetwork.CHANNEL.sendToServer(new KickPlayerPacket(msg.data, msg.kickId));
    }
}
