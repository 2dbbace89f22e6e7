// Stand-in for the host's ResourceLocation.
package net.minecraft.resources;

/**
 * Accepts any text, unlike the host's validated ids.
 */
public record ResourceLocation(String namespace, String path) {
}
