// Stand-in for the host's Screen: its fields, its buttons, and what it draws.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected int f_96543_;
    protected int f_96544_;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T button) {
        buttons.add(button);
        return button;
    }

    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) {
            button.render(poseStack);
        }
    }

    /**
     * Draws no background, unlike Minecraft's, which fills the screen behind it.
     */
    public void m_7333_(PoseStack poseStack) {
    }

    /**
     * Records only the text, ignoring font, position and colour, where Minecraft draws it centred
     * at x in that colour.
     */
    public void m_93215_(PoseStack poseStack, Font font, Component text, int x, int y, int color) {
        poseStack.texts.add(text.getString());
    }

    /** What the screen shows, one text a line. */
    public List<String> show() {
        PoseStack poseStack = new PoseStack();
        m_86412_(poseStack, 0, 0, 0);
        return poseStack.texts;
    }

    public void press(String label) {
        buttons.stream().filter(button -> button.label().equals(label)).findFirst().orElseThrow().press();
    }
}
