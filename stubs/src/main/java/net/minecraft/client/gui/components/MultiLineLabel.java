// Stand-in for the host's MultiLineLabel: a text split on new lines and wrapped to a width.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineLabel {
    public static final MultiLineLabel f_94331_ = new MultiLineLabel(List.of());

    private final List<String> lines;

    private MultiLineLabel(List<String> lines) {
        this.lines = lines;
    }

    public static MultiLineLabel m_94341_(Font font, Component text, int width) {
        List<String> lines = new ArrayList<>();
        int fits = Math.max(1, width / font.width(" "));
        for (String line : text.getString().split("\n", -1)) {
            while (font.width(line) > width) {
                int end = line.lastIndexOf(' ', fits);
                end = end > 0 ? end : fits;
                lines.add(line.substring(0, end));
                line = line.substring(end).stripLeading();
            }
            lines.add(line);
        }
        return new MultiLineLabel(lines);
    }

    public int m_5770_() {
        return lines.size();
    }

    /**
     * Only records the lines as text, with x unused, where Minecraft draws each line centred on x,
     * 9 pixels apart.
     */
    public int m_6276_(PoseStack poseStack, int x, int y) {
        poseStack.texts.addAll(lines);
        return y + lines.size() * 9;
    }
}
