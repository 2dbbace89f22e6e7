// Stand-in for the host's disconnect screen: shows why the client was disconnected.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.network.chat.Component;

public class DisconnectedScreen extends Screen {
    private final Component reason;

    /**
     * Unlike Minecraft's, it has no parent screen, set title or back-to-menu button.
     */
    public DisconnectedScreen(Component reason) {
        super(Component.m_237113_("Disconnected"));
        this.reason = reason;
    }

    @Override
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 0, 0xFFFFFF);
        MultiLineLabel.m_94341_(f_96547_, reason, f_96543_ - 50).m_6276_(poseStack, f_96543_ / 2, 20);
        super.m_86412_(poseStack, mouseX, mouseY, partialTick);
    }
}
