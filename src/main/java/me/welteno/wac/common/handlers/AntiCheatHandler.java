/*
 * Builds a client's mod fingerprint string from the mods Forge is loading, skipping the one with
 * id forge. Each entry is the HashUtil.getMD5Hash result for ModReference.getFileSizeBytes of the
 * mod's owning file, then a dash, then the mod's namespace. Entries are joined with commas, the
 * same format the Whitelisted Mods option expects.
 */
package me.welteno.wac.common.handlers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.welteno.wac.utils.HashUtil;
import me.welteno.wac.utils.ModReference;

import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class AntiCheatHandler {

    public static String getModMD5s() throws IOException {
        ArrayList<String> modMD5s = new ArrayList<>();

        LoadingModList loadingModList = FMLLoader.getLoadingModList();

        List<ModInfo> mods = loadingModList.getMods();
        for (ModInfo modInfo : mods) {
            // Because forge is skipped here, it never appears in the list and never needs a
            // whitelist entry.
            if (!Objects.equals(modInfo.getModId(), "forge")) {

                String name = modInfo.getNamespace();
                // Several mods in one owning file each get their own entry, with the same hash but
                // different namespaces.
                String modID = HashUtil.getMD5Hash(ModReference.getFileSizeBytes(modInfo.getOwningFile().getFile().getFilePath().toFile())) + "-" + name;

                modMD5s.add(modID);
            }
        }
        // If no mods other than forge are loaded, this returns an empty string.
        return String.join(",", modMD5s);
    }
}
