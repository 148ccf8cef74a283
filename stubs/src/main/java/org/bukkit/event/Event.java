// Stand-in for Bukkit's Event, used by YHCode's tests and stand-in server only.
package org.bukkit.event;

public abstract class Event {
}
