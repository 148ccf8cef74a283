/*
 * Parses an action string of the form type:command and runs it for a player when a menu slot is
 * clicked, picking how to dispatch from the type prefix. Placeholders are filled in at execute
 * time, and the give type hands the clicked node's item to the player.
 */
package com.dalmelia.util.inventory;

import com.dalmelia.YhCodeMain;
import com.dalmelia.util.UtilsPlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MenuCommand {
	private String type;
	private String command;
	private boolean isSlash;

	public static void executeCommand(Player player,String command) {
		new MenuCommand(command).execute(player);
	}

	public String getType() {
		
		return type;
	}

	public String getCommand() {
		return command;
	}

	public boolean isSlash() {
		return isSlash;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setSlash(boolean isSlash) {
		this.isSlash = isSlash;
	}

	public MenuCommand(String command) {
		// Splits at the first colon only: "console:/say hi" gives type console, command "say hi"
		// and isSlash true. Text without a colon gets type default.
		String[] commands = command.split(":", 2);
		if (commands.length > 1) {
			this.type = commands[0];
			if (commands[1].indexOf( "/") == 0 ) {
				this.command = commands[1].substring(1);
				this.isSlash = true;
			} else {
				this.command = commands[1];
			}
		} else {
			this.type = "default";
			this.command = commands[0];
		}
	}
	public void execute(Player player) {
		execute(player,null);
	}
	public void execute(Player player,MenuNode node) {
		// placeholders are resolved per call so the stored template stays reusable
		String command;
		if (UtilsPlaceholderAPI.isEnabled()) {
			command = UtilsPlaceholderAPI.setPlaceholders(player, this.command);
		} else {
			command = this.command.replace("%player%", player.getName());
		}
		switch (type) {
		// Grants op for this dispatch only; finally restores the earlier op state even when the
		// command throws.
		case "op":
			boolean isop = player.isOp();
			try {
				player.setOp(true);
				Bukkit.dispatchCommand(player, command);
			} finally {
				player.setOp(isop);
			}
			break;
		case "chat":
			// Puts back the leading slash removed in the constructor, so chat sends the text as a
			// command.
			player.chat((isSlash ? "/" : "") + command);
			break;
		case "console":
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
			break;
		case "give":
			if(node == null) {
				Bukkit.getConsoleSender().sendMessage(YhCodeMain.MESSAGE_PREFIX+"无效的指令[give]!");
				break;
			}
			player.getInventory().addItem(node.getItem().getItemStack());
			break;
		default:
			Bukkit.dispatchCommand(player, command);
			break;
		}
	}
}
