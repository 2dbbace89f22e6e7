/*
 * Registers wacchat, which flips the public static chatMsg flag on each run, starting from true,
 * and tells a player caller the new state in green or red text. The flag is a single static value,
 * so one run changes it for every reader of ChatMsgCommand.chatMsg.
 */
package me.welteno.wac.common.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ChatMsgCommand {

    public static boolean chatMsg = true;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.m_82127_("wacchat")
                .requires(source -> source.m_6761_(2))
                .executes(ChatMsgCommand::runCommand)
                );
    }

    /**
     * Each run inverts the flag: true becomes false with the disabled message, and false becomes
     * true with the enabled message; the result is always 1.
     */
    private static int runCommand(CommandContext<CommandSourceStack> context)
    {
        CommandSourceStack source = context.getSource();
        // The console and non-player sources yield null: the flag flips without a message.
        Player playerEntity = source.m_81373_() instanceof Player player ? player : null;

        if(!chatMsg)
        {
            if(playerEntity != null)
            {
                playerEntity.m_213846_(Component.m_237113_(ChatFormatting.GREEN + "WAC: Chat messaging has been enabled!"));
            }
            chatMsg = true;
        }
        else
        {
            if(playerEntity != null)
            {
                playerEntity.m_213846_(Component.m_237113_(ChatFormatting.RED + "WAC: Chat messaging has been disabled!"));
            }
            chatMsg = false;
        }
        return 1;
    }
}
