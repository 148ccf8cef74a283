// Stand-in for Bukkit's SimplePluginManager, used by YHCode's tests and stand-in server only.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SimplePluginManager implements PluginManager {
    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<String> enabled = new LinkedHashSet<>();
    private final List<RegisteredListener> listeners = new ArrayList<>();

    public SimplePluginManager(Server server) {
        this.server = server;
    }

    private static class RegisteredListener {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        RegisteredListener(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, and handlers keep no EventPriority order, unlike
        // Bukkit, which also finds private handlers and sorts them by priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                listeners.add(new RegisteredListener(plugin, listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (RegisteredListener registered : new ArrayList<>(listeners)) {
            if (registered.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    registered.method.invoke(registered.listener, event);
                } catch (ReflectiveOperationException e) {
                    server.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + registered.plugin.getName(), e);
                }
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        if (enabled.add(plugin.getName())) {
            // An exception from onEnable propagates here, unlike Bukkit, which logs it.
            plugin.onEnable();
            server.getLogger().info("Enabled " + plugin.getName());
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin.getName())) {
            plugin.onDisable();
            listeners.removeIf(registered -> registered.plugin == plugin);
            server.getServicesManager().unregisterAll(plugin);
            server.getLogger().info("Disabled " + plugin.getName());
        }
    }

    @Override
    public void disablePlugins() {
        // Plugins are disabled in the order they were enabled, unlike Bukkit, which goes in
        // reverse order.
        for (String name : new ArrayList<>(enabled)) {
            disablePlugin(plugins.get(name));
        }
    }
}
