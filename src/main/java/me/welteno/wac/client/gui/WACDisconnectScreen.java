/*
 * Replacement disconnect screen showing a fixed coloured title, a wrapped message made from the
 * configured kick prefix plus the text given to the constructor, and two buttons: one opens the
 * configured Discord link, the other returns to the title screen. The label and its height are
 * computed in m_7856_ and then read by m_86412_, so drawing before m_7856_ runs uses the f_94331_
 * label and a height of zero.
 */
package me.welteno.wac.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import me.welteno.wac.server.packets.client.ClientPacketHandlers;
import me.welteno.wac.utils.ColorUtils;
import me.welteno.wac.utils.ModReference;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class WACDisconnectScreen extends Screen
{

    private MultiLineLabel message = MultiLineLabel.f_94331_;
    private String messageAC;
    private int textHeight;

    public WACDisconnectScreen(String messageAC)
    {
        super(Component.m_237113_(ChatFormatting.WHITE + ChatFormatting.BOLD.toString() + "( " + ChatFormatting.RED + "Watchdog AntiCheat" + ChatFormatting.WHITE + ChatFormatting.BOLD + " )"));
        this.messageAC = messageAC;
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();

        // With no f_96541_, the method stops before building the label or adding either button.
        if (this.f_96541_ == null) {
            return;
        }

        // The prefix from ClientPacketHandlers.configKickMsg goes through ColorUtils.convert
        // before messageAC is appended, and lines wrap at 50 less than f_96543_.
        this.message = MultiLineLabel.m_94341_(this.f_96547_, Component.m_237113_(ColorUtils.convert(ClientPacketHandlers.configKickMsg) + messageAC), this.f_96543_ - 50);
        // Nine units per line, so a three-line label gives a textHeight of 27.
        this.textHeight = this.message.m_5770_() * 9;

        // Both buttons sit below the message block, capped at f_96544_ less 30: with f_96544_ at
        // 240 and textHeight at 27, this one gets 120 + 13 + 9 = 142 and the next one 167.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Discord Link"), click -> {
            // Only http(s) URLs whose host is discord.gg are opened. Any other value only logs a warning.
            if(ClientPacketHandlers.discordUrl.matches("https?://discord\\.gg(/[\\w-]*)*")){
                Util.m_137581_().m_137646_(ClientPacketHandlers.discordUrl);
            }
            else {
                ModReference.LOGGER.warn("Could not open discord URL for your safety! Not a valid discord URL.");
            }
        }).m_252987_(this.f_96543_ / 2 - 100, Math.min(this.f_96544_ / 2 + this.textHeight / 2 + 9, this.f_96544_ - 30), 200, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Back to Main Menu"), click -> {
            this.f_96541_.m_91152_(new TitleScreen());
        }).m_252987_(this.f_96543_ / 2 - 100, Math.min(this.f_96544_ / 2 + this.textHeight / 2 + 34, this.f_96544_ - 30), 200, 20).m_253136_());
    }

    @Override
    public void m_86412_(@NotNull PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        this.m_7333_(poseStack);
        // The title is placed 18 above the top of the message block; in the case above that is 120
        // - 13 - 18 = 89.
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - this.textHeight / 2 - 18, 11184810);
        this.message.m_6276_(poseStack, this.f_96543_ / 2, this.f_96544_ / 2 - this.textHeight / 2);
        super.m_86412_(poseStack, mouseX, mouseY, partialTick);
    }
}
