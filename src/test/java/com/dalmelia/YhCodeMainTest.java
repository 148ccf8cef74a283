/*
 * Checks that starting the server enables YHCode, detects Vault and stores the registered economy
 * provider, and that a click in an opened menu is cancelled, which shows the menu listener is
 * registered.
 */
package com.dalmelia;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmelia.util.UtilsInventory;
import com.dalmelia.util.inventory.Menus;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class YhCodeMainTest extends ServerTest {

    @Test
    void startEnablesYhCodeWithVaultAndItsMenuListener() {
        assertTrue(SERVER.getPluginManager().isPluginEnabled("YHCode"));
        assertTrue(YhCodeMain.VaultEnabled);
        assertSame(SERVER.getServicesManager().getRegistration(Economy.class).getProvider(), YhCodeMain.Economy);

        Player player = SERVER.join("Alex");
        UtilsInventory.openMenus(player, new Menus());
        assertTrue(click(player, 0).isCancelled());
    }
}
