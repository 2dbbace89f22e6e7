package me.welteno.wac.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModReference {

    public static final Logger LOGGER = LoggerFactory.getLogger("WatchDog AntiCheat");

    // The size is what the mod list entries hash, so a changed mod file gives another entry.
    public static String getFileSizeBytes(File file) throws IOException {
        // A 2048-byte file gives "2048". A file that cannot be read throws IOException.
        return String.valueOf(Files.size(file.toPath()));
    }
}
