/*
 * Carries the client's gamma setting as a double to the server, which compares it with
 * MAX_VALUE_GAMMA when the gamma check is enabled. A value above the limit sends the player a
 * DisplayScreenPacket with kick id 2, built from the configured kick message and link. It also
 * appends a line to the cheater list and, if webhooks are enabled, posts the name and both values
 * to DISCORD_WEBHOOK_LINK.
 */
package me.welteno.wac.server.packets;

import static me.welteno.wac.common.config.WAServerConfig.DISCORD_LINK;
import static me.welteno.wac.common.config.WAServerConfig.DISCORD_WEBHOOK_LINK;
import static me.welteno.wac.common.config.WAServerConfig.ENABLE_DISCORD_WEBHOOK;
import static me.welteno.wac.common.config.WAServerConfig.ENABLE_GAMMA_CHECKER;
import static me.welteno.wac.common.config.WAServerConfig.KICK_MESSAGE;
import static me.welteno.wac.common.config.WAServerConfig.MAX_VALUE_GAMMA;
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

public class CheckGammaPacket {
    private final double gamma;

    public CheckGammaPacket(double value) {
        this.gamma = value;
    }
    public static void encode(CheckGammaPacket msg, FriendlyByteBuf packetBuffer) {
        // Exactly one double is written, so decode must read exactly one double back.
        packetBuffer.writeDouble(msg.gamma);
    }
    public static CheckGammaPacket decode(FriendlyByteBuf packetBuffer) {
        return new CheckGammaPacket(packetBuffer.readDouble());
    }
    public static void handle(final CheckGammaPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            if (player != null) {
                if (ENABLE_GAMMA_CHECKER.get()) {
                    // The comparison is strict: with a limit of 1.0, a gamma of 1.0 passes while
                    // 1.5 triggers the kick screen.
                    if (msg.gamma > MAX_VALUE_GAMMA.get()) {
                        ACCNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DisplayScreenPacket("Your value: " + ChatFormatting.RED + msg.gamma + ChatFormatting.GRAY + " Max Value: " + ChatFormatting.RED + WAServerConfig.MAX_VALUE_GAMMA.get(), 2, KICK_MESSAGE.get(), DISCORD_LINK.get()));
                        // The cheater-list entry and the webhook are written on the server before
                        // the client has acted on the screen packet.
                        addToCheaterList(player.m_7755_().getString() + " kicked due to having a high gamma value of: " + msg.gamma);
                        if (ENABLE_DISCORD_WEBHOOK.get() == Boolean.TRUE) {
                            DiscordUtils.sendWebhook(DISCORD_WEBHOOK_LINK.get(), player.m_7755_().getString(), "Gamma Checker > Their value: " + msg.gamma + " :warning: Max value: " + MAX_VALUE_GAMMA.get());
                        }
                    }
                }
            }
        });
        context.setPacketHandled(true);
    }
}
