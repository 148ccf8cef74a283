/*
 * Represents one menu slot with a display item, a grid position, an optional price and the
 * commands run on click. onClick charges the price through Vault first and may close the
 * inventory. It then runs each command with this node, so give can hand out the node's item.
 */
package com.dalmelia.util.inventory;

import com.dalmelia.YhCodeMain;
import com.dalmelia.error.FailException;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;

public class MenuNode {

	private ItemInfo item;
	private int x;
	private int y;
	private double money;
	private boolean clickClose;
	private List<MenuCommand> commands = new ArrayList<>();
	public int getIndex() {
		// Nine columns per row: x 3 and y 2 give 21, and setIndex(21) gives back x 3 and y 2.
		return y * 9 + x;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setIndex(int index) {
		this.x = index % 9;
		this.y = index / 9;
	}

	public void addCommand(String command) {
		commands.add(new MenuCommand(command));
	}

	public void setItem(String item) {
		this.item = new ItemInfo(item);
	}
	public void setItem(ItemInfo item) {
		this.item = item;
	}

	public void setItem(String item, String displayName) {
		this.item = new ItemInfo(item);
		this.item.setDisplayName(displayName);
	}
	public void setItemNbt( String nbt) {
		// Does nothing until an item has been set.
		if (item != null) {
			item.setNbt(nbt);
		}
	}
	public void setItemLores( List<String> lores) {
		if (item != null) {
			item.setLores(lores);
		}
	}
	public void setItem(String item, String displayname, String lore) {
		this.item = new ItemInfo(item);
		this.item.addLore(lore);
		this.item.setDisplayName(displayname);
	}

	public void onClick(Player player) {
		boolean isClose = false;
		try {
			// Returning here still runs finally, so a clickClose node with no commands closes the
			// inventory without charging.
			if (commands.isEmpty()) {
				return;
			}
			// A FailException from these checks stops the click before any command runs, and
			// MenuListener shows its message to the player.
			if (money > 0) {
				if (!YhCodeMain.VaultEnabled) {
					throw new FailException("未找到经济Vault插件!");
				}
				double balance = YhCodeMain.Economy.getBalance(player);
				if (balance < money) {
					throw new FailException("金币不足!");
				}
				EconomyResponse response = YhCodeMain.Economy.withdrawPlayer(player, money);
				if (response.type != EconomyResponse.ResponseType.SUCCESS) {
					throw new FailException(response.errorMessage);
				}
			}
			if (clickClose) {
				// Closing before the commands run keeps an inventory opened by a command from
				// being closed right after.
				player.closeInventory();
				isClose = true;
			}
			for (MenuCommand command : commands) {
				command.execute(player, this);
			}
		} finally {
			// Also closes when a check failed or a command threw.
			if (clickClose) {
				if (!isClose) {
					player.closeInventory();
				}
			}
		}
	}

	/**
	 * @param x the x to set
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * @param y the y to set
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * @param money the money to set
	 */
	public void setMoney(double money) {
		this.money = money;
	}

	/**
	 * @param clickClose the clickClose to set
	 */
	public void setClickClose(boolean clickClose) {
		this.clickClose = clickClose;
	}

	/**
	 * @param commands the commands to set
	 */
	public void setCommands(List<MenuCommand> commands) {
		this.commands = commands;
	}

	/**
	 * @return the item
	 */
	public ItemInfo getItem() {
		return item;
	}

	/**
	 * @return the x
	 */
	public int getX() {
		return x;
	}

	/**
	 * @return the y
	 */
	public int getY() {
		return y;
	}

	/**
	 * @return the money
	 */
	public double getMoney() {
		return money;
	}

	/**
	 * @return the clickClose
	 */
	public boolean isClickClose() {
		return clickClose;
	}

	/**
	 * @return the commands
	 */
	public List<MenuCommand> getCommands() {
		return commands;
	}
}
