// Stand-in for Bukkit's SimpleServicesManager, used by YHCode's tests and stand-in server only.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

public class SimpleServicesManager implements ServicesManager {
    private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin) {
        providers.add(new RegisteredServiceProvider<>(service, provider, plugin));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // The first provider registered wins, unlike Bukkit, which picks the one with the highest
        // ServicePriority.
        for (RegisteredServiceProvider<?> provider : providers) {
            if (provider.service == service) {
                return (RegisteredServiceProvider<T>) provider;
            }
        }
        return null;
    }

    @Override
    public void unregisterAll(Plugin plugin) {
        providers.removeIf(provider -> provider.plugin == plugin);
    }
}
