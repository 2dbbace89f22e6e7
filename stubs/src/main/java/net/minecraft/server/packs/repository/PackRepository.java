// Stand-in for the host's resource pack repository: the selected pack ids, as a plain Forge client has them.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PackRepository {
    private final List<String> selected = new ArrayList<>(List.of("vanilla", "mod_resources"));

    public Collection<String> m_10523_() {
        return selected;
    }
}
