/*
 * Registers two commands, wacwhitelistmods and wacwhitelisttp, which share execute and differ only
 * in the id, 0 or 1, that it sends back to the calling player in a ServerToClientPacket.
 * Brigadier's requires hides both from any source for which m_6761_(2) is false.
 */
package me.welteno.wac.common.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import me.welteno.wac.server.ACCNetwork;
import me.welteno.wac.server.packets.commands.ServerToClientPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class AutoWhitelistCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.m_82127_("wacwhitelistmods")
                .requires(source -> source.m_6761_(2))
                .executes(context -> execute(context, 0)));
        dispatcher.register(Commands.m_82127_("wacwhitelisttp")
                .requires(source -> source.m_6761_(2))
                .executes(context -> execute(context, 1)));
    }

    private static int execute(CommandContext<CommandSourceStack> context, int id)
    {
        // A source whose entity is not a ServerPlayer, such as the console, gets no packet, but
        // the command still returns 1.
        ServerPlayer serverPlayer = context.getSource().m_81373_() instanceof ServerPlayer player ? player : null;

        if(serverPlayer != null)
        {
            // Only ids 0 and 1 send anything, and register passes no others.
            if(id == 0)
            {
                ACCNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ServerToClientPacket(0));
            }
            else if(id == 1)
            {
                ACCNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ServerToClientPacket(1));
            }
        }
        return 1;
    }
}
