/*
 * Carries a client-reported click count to the server, which compares it with the configured
 * maximum when the auto-click check is enabled. On a breach the server sends the player a
 * DisplayScreenPacket with kick id 3, appends a line to the cheater list and, if webhooks are on,
 * posts the name and both values.
 */
package me.welteno.wac.server.packets;

import static me.welteno.wac.common.config.WAServerConfig.DISCORD_LINK;
import static me.welteno.wac.common.config.WAServerConfig.DISCORD_WEBHOOK_LINK;
import static me.welteno.wac.common.config.WAServerConfig.ENABLE_AUTO_CLICK_CHECKER;
import static me.welteno.wac.common.config.WAServerConfig.ENABLE_DISCORD_WEBHOOK;
import static me.welteno.wac.common.config.WAServerConfig.KICK_MESSAGE;
import static me.welteno.wac.common.config.WAServerConfig.MAX_CLICKS_PER_SECOND;
import static me.welteno.wac.common.config.WAServerConfig.addToCheaterList;

import java.util.function.Supplier;

import me.welteno.wac.api.DiscordUtils;
import me.welteno.wac.common.config.WAServerConfig;
import me.welteno.wac.server.ACCNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class CheckAutoClickPacket {
    private final int clicks;
    private final int clickId;

    public CheckAutoClickPacket(int clicksAmount, int clickId) {
        this.clicks = clicksAmount;
        this.clickId = clickId;
    }

    public static void encode(CheckAutoClickPacket msg, FriendlyByteBuf packetBuffer) {
        packetBuffer.writeInt(msg.clicks);
        packetBuffer.writeInt(msg.clickId);
    }

    public static CheckAutoClickPacket decode(FriendlyByteBuf packetBuffer) {
        // Java evaluates constructor arguments left to right, so the first readInt fills clicks
        // and the second fills clickId, matching the write order in encode.
        return new CheckAutoClickPacket(packetBuffer.readInt(), packetBuffer.readInt());
    }

    public static void handle(final CheckAutoClickPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // The check is queued onto the main thread instead of running on the network thread.
        // getSender is null when no player sent the packet, and the whole check is then skipped.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            if (player != null) {
                if (ENABLE_AUTO_CLICK_CHECKER.get()) {
                    // The comparison is strict: with a maximum of 15, a count of 15 passes and 16
                    // triggers the kick screen.
                    if (msg.clicks > MAX_CLICKS_PER_SECOND.get()) {
                        ACCNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DisplayScreenPacket("Your clicks: " + ChatFormatting.RED + msg.clicks + ChatFormatting.GRAY + " Max clicks: " + ChatFormatting.RED + WAServerConfig.MAX_CLICKS_PER_SECOND.get(), 3, KICK_MESSAGE.get(), DISCORD_LINK.get()));
                        addToCheaterList(player.m_7755_().getString() + " kicked due to having a auto clicker value of: " + msg.clicks);
                        if (ENABLE_DISCORD_WEBHOOK.get() == Boolean.TRUE) {
                            DiscordUtils.sendWebhook(DISCORD_WEBHOOK_LINK.get(), player.m_7755_().getString(), "Auto Click Checker> Their clicks: " + msg.clicks + " :warning: Max clicks: " + MAX_CLICKS_PER_SECOND.get());
                        }
                    }
                }
            }
        });
        // The packet is marked handled immediately, before the queued work has run.
        context.setPacketHandled(true);
    }
}
