// Stand-in for Forge's input events: a mouse button, posted on its press and on its release.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class MouseButton extends InputEvent {
        private final int button;

        public MouseButton(int button) {
            this.button = button;
        }

        public int getButton() {
            return button;
        }
    }
}
