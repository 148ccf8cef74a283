// Stand-in for Bukkit's ItemMeta interface, used by YHCode's tests and stand-in server only.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);
}
