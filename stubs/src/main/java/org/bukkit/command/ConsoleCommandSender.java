// Stand-in for Bukkit's ConsoleCommandSender interface, used by YHCode's tests and stand-in server only.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
