// Stand-in for Forge's ModFile: a mod's jar or class folder.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

public record ModFile(Path getFilePath) {
}
