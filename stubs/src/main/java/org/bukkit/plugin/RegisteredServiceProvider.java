// Stand-in for Bukkit's RegisteredServiceProvider, used by YHCode's tests and stand-in server only.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    final Class<T> service;
    final Plugin plugin;
    private final T provider;

    RegisteredServiceProvider(Class<T> service, T provider, Plugin plugin) {
        this.service = service;
        this.provider = provider;
        this.plugin = plugin;
    }

    public T getProvider() {
        return provider;
    }
}
