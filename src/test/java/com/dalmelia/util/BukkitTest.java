/*
 * Checks UtilsBukkit against the running 1.12 server: the version fields and checks, the world
 * height range, finding players by name while they are online and after they quit, and loading
 * YAML configs from the plugin's data folder.
 */
package com.dalmelia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmelia.ServerTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class BukkitTest extends ServerTest {

    @Test
    void versionFromTheServer() {
        assertEquals("v1_12_R1", UtilsBukkit.McVersion);
        assertEquals("v1_12_R1", UtilsBukkit.NMS_VERSION);
        assertEquals(12, UtilsBukkit.version);
        assertTrue(UtilsBukkit.isV_1_12());
        assertFalse(UtilsBukkit.isV_1_7() || UtilsBukkit.isV_1_16() || UtilsBukkit.isV_1_18() || UtilsBukkit.isUranium());
        // Null is passed as the world, and the expected bounds for this version are 0 and 256.
        assertEquals(0, UtilsBukkit.getMinHeight(null));
        assertEquals(256, UtilsBukkit.getMaxHeight(null));
    }

    @Test
    void playersOnlineAndOffline() {
        Player player = SERVER.join("Notch");
        assertTrue(UtilsBukkit.getOnlinePlayers().contains(player));
        // Lookup ignores case, so a lower-case name finds the joined player.
        assertSame(player, UtilsBukkit.getPlayer("notch", false));

        SERVER.quit(player);
        assertFalse(UtilsBukkit.getOnlinePlayers().contains(player));
        // With false as the second argument only online players are searched, so after quitting
        // the lookup gives null.
        assertNull(UtilsBukkit.getPlayer("Notch", false));
        // With true, offline players are found as well, a repeat call returns the same object, and
        // an unknown or empty name gives null.
        OfflinePlayer offline = UtilsBukkit.getPlayer("NOTCH", true);
        assertEquals(player.getUniqueId(), offline.getUniqueId());
        assertSame(offline, UtilsBukkit.getPlayer("NOTCH", true));
        assertNull(UtilsBukkit.getPlayer("Nobody", true));
        assertNull(UtilsBukkit.getPlayer("", true));
    }

    @Test
    void configCopiedFromTheJarElseRead() throws Exception {
        File file = new File(PLUGIN.getDataFolder(), "mysql.yml");
        // Deleting the file first makes getConfig copy the bundled mysql.yml into the data folder,
        // so the file exists afterwards and its values are read.
        file.delete();
        FileConfiguration config = UtilsBukkit.getConfig(PLUGIN, "mysql.yml");
        assertTrue(file.exists());
        assertEquals("yhcode_test", config.getString("DBSource.database", null));

        File own = new File(PLUGIN.getDataFolder(), "own.yml");
        Files.write(own.toPath(), "a:\n  b: 7\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(7, UtilsBukkit.getConfig(PLUGIN, "own.yml").getInt("a.b", 0));

        // A name with neither a file nor a bundled resource still gives a usable empty config, so
        // the default comes back, and the first logged message reports the failure.
        LOG.clear();
        assertEquals("none", UtilsBukkit.getConfig(PLUGIN, "missing.yml").getString("a", "none"));
        assertTrue(LOG.get(0).startsWith("加载配置文件异常[missing.yml]!"));
    }
}
