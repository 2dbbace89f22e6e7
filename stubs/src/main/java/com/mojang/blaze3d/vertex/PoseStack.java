// Stand-in for the host's PoseStack: records each text drawn into it, in order.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's PoseStack holds transforms, not drawn text.
 */
public class PoseStack {
    public final List<String> texts = new ArrayList<>();
}
