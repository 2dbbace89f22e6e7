/*
 * Sets up the mod: the constructor registers the network channel and a common config file, then
 * puts this instance on the mod event bus so the construct event reaches generateList. On a
 * dedicated server, generateList fingerprints each loaded mod except forge and hands the
 * comma-joined list to WAServerConfig to be written out. The two static handlers only write log
 * lines as the server starts.
 */
package me.welteno.wac;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.welteno.wac.common.config.WAServerConfig;
import me.welteno.wac.server.ACCNetwork;
import me.welteno.wac.utils.HashUtil;
import me.welteno.wac.utils.ModReference;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

/**
 * Registered on the FORGE event bus, where the server start events reach the static handlers in
 * this class. The instance is registered on the mod event bus for the mod lifecycle event.
 */
@Mod.EventBusSubscriber(modid = "watchdog", bus = Mod.EventBusSubscriber.Bus.FORGE)
@Mod("watchdog")
public class WatchdogAC {

    public WatchdogAC() {

        ACCNetwork.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WAServerConfig.SPEC, "WatchDogAC/watchdog-ac-common.toml");
        // The class annotation subscribes only static methods, so without this registration the
        // instance handler generateList would never receive FMLConstructModEvent.
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
        ModReference.LOGGER.info("Successfully loaded WatchDog AntiCheat Mod!");
    }

    @SubscribeEvent
    public static void serverStarting(ServerStartingEvent event) {

        ModReference.LOGGER.info("[ExampleDev] Pssttt....I like easter eggs, don't you?");
        ModReference.LOGGER.info("[ExampleDev] Contact me on discord at exampledev#0000 or join our discord https://chat.example/invite, if any issues occur :)");
    }

    @SubscribeEvent
    public static void serverStart(ServerStartedEvent event) {

        ModReference.LOGGER.info("WatchDog Anti-Cheat | Server Started");
    }

    @SubscribeEvent
    @OnlyIn(Dist.DEDICATED_SERVER)
    public void generateList(FMLConstructModEvent event) {

        // Both the annotation and DistExecutor restrict the body to a dedicated server, so no list
        // is built on a client.
        DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> () -> {

            ArrayList<String> modMD5s = new ArrayList<>();

            LoadingModList loadingModList = FMLLoader.getLoadingModList();
            List<ModInfo> mods = loadingModList.getMods();

            for(ModInfo modInfo : mods) {

                // Entries whose mod id equals forge are skipped; a null id is not equal to it and
                // still gets an entry.
                if (!Objects.equals(modInfo.getModId(), "forge")) {

                    String name = modInfo.getNamespace();
                    String modID;

                    try
                    {
                        // Each entry is the MD5 of what getFileSizeBytes returns for the owning
                        // file, a dash, then the namespace, such as a hash followed by
                        // -examplemod; mods that share one owning file get the same hash part.
                        modID = HashUtil.getMD5Hash(ModReference.getFileSizeBytes(modInfo.getOwningFile().getFile().getFilePath().toFile())) + "-" + name;
                    }
                    catch (IOException e)
                    {
                        // An IOException on any one file ends the whole build by rethrowing it
                        // unchecked, so nothing is handed to the config for that run.
                        throw new RuntimeException(e);
                    }

                    modMD5s.add(modID);
                }
            }

            // All entries go into one comma-separated string in mod-list order; if every mod was
            // skipped, an empty string is passed.
            WAServerConfig.addEntireListToModFile(String.join(",", modMD5s));
            ModReference.LOGGER.info("Generated mod list in the generated-mods-list.txt file located in config/WatchDogAC folder.");

        });
    }
}
