// Stand-in for Bukkit's Entity interface, used by YHCode's tests and stand-in server only.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
}
