// Stand-in for Forge's ModInfo: one [[mods]] entry of a mod file's mods.toml.
package net.minecraftforge.fml.loading.moddiscovery;

public record ModInfo(String getModId, ModFileInfo getOwningFile) {
    public String getNamespace() {
        return getModId;
    }
}
