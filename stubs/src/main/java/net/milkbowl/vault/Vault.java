// Stand-in for the Vault plug-in with an in-memory economy, used by YHCode's tests and stand-in server only.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
    public Vault() {
        super("Vault");
    }

    @Override
    public void onEnable() {
        // Real Vault registers no economy of its own; this stub registers an in-memory one where
        // unknown players start at 0.
        getServer().getServicesManager().register(Economy.class, new MemoryEconomy(), this);
    }

    private static class MemoryEconomy implements Economy {
        private final Map<UUID, Double> balances = new HashMap<>();

        @Override
        public double getBalance(OfflinePlayer player) {
            return balances.getOrDefault(player.getUniqueId(), 0D);
        }

        @Override
        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            if (getBalance(player) < amount) {
                return new EconomyResponse(ResponseType.FAILURE, "Insufficient funds");
            }
            return depositPlayer(player, -amount);
        }

        @Override
        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            balances.put(player.getUniqueId(), getBalance(player) + amount);
            return new EconomyResponse(ResponseType.SUCCESS, null);
        }
    }
}
