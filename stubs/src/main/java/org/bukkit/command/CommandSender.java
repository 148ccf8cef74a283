// Stand-in for Bukkit's CommandSender interface, used by YHCode's tests and stand-in server only.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean isOp();

    void setOp(boolean value);
}
