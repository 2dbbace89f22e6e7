// Stand-in for the host's Button: a label and what pressing it does.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public String label() {
        return message.getString();
    }

    public void press() {
        onPress.onPress(this);
    }

    public void render(PoseStack poseStack) {
        poseStack.texts.add("[" + label() + "]");
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        private Builder(Button button) {
            this.button = button;
        }

        /**
         * Position and size are ignored here, unlike in Minecraft, where the built button takes
         * them.
         */
        public Builder m_252987_(int x, int y, int width, int height) {
            return this;
        }

        public Button m_253136_() {
            return button;
        }
    }
}
