// Stand-in for Forge's loader: reads the mod files, constructs the mods, registers their subscribers.
package net.minecraftforge.fml.loading;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class FMLLoader {
    private static LoadingModList loadingModList;

    public static LoadingModList getLoadingModList() {
        return loadingModList;
    }

    /** Loads the mod files (jars or class folders, each with META-INF/mods.toml) with this game folder. */
    public static void load(Path gameDir, List<Path> modFiles) throws Exception {
        FMLPaths.GAMEDIR.path = gameDir;
        List<URL> urls = new ArrayList<>();
        for (Path file : modFiles) {
            urls.add(file.toUri().toURL());
        }
        ClassLoader classLoader = new URLClassLoader(urls.toArray(URL[]::new), Thread.currentThread().getContextClassLoader());
        List<ModInfo> mods = new ArrayList<>();
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : modFiles) {
            try (FileSystem jar = Files.isDirectory(file) ? null : FileSystems.newFileSystem(file)) {
                Path root = jar == null ? file : jar.getPath("/");
                List<Config> entries = new TomlParser().parse(Files.readString(root.resolve("META-INF/mods.toml"))).get("mods");
                for (Config entry : entries) {
                    mods.add(new ModInfo(entry.get("modId"), new ModFileInfo(new ModFile(file))));
                }
                try (Stream<Path> paths = Files.walk(root)) {
                    for (Path path : paths.filter(path -> path.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(path).toString().replace('/', '.');
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, classLoader));
                    }
                }
            }
        }
        loadingModList = new LoadingModList(mods);
        EventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            // Any class with @Mod is built through its no-argument constructor, its value never
            // checked against the mods.toml modId as Forge does.
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Registers whatever the annotation's sides and modid, unlike Forge, which skips
            // subscribers meant for another side or mod.
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Posted once on the shared bus, not once per mod as in Forge.
        modEventBus.post(new FMLConstructModEvent());
    }
}
