/*
 * Builds a menu layout from slot-indexed nodes plus an optional size, title and fill node. getSize
 * works out a row-aligned slot count. getNodes returns the stored nodes followed by copies of the
 * fill node for each slot that has no item type.
 */
package com.dalmelia.util.inventory;

import com.dalmelia.util.UtilsString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Menus {

	private Map<Integer, MenuNode> nodes = new LinkedHashMap<>();
	private int size;
	private String title;
	private MenuNode fillNode;

	public int getSize() {
		if (size == 0) {
			// With no size set, the highest slot plus one is rounded up to whole rows: top slot 10
			// gives count 11, and (11 + 9) / 9 * 9 = 18.
			int count = nodes.isEmpty() ? 0 : Collections.max(nodes.keySet()) + 1;
			return count % 9 == 0 ? count : (count + 9) / 9 * 9;
		} else {
			// A set size is rounded down instead, so 20 becomes 18 and 5 becomes 0.
			return size % 9 == 0 ? size : size / 9 * 9;
		}
	}

	public Collection<MenuNode> getNodes() {
		if (fillNode == null) {
			return nodes.values();
		} else {
			Set<MenuNode> fillers = new HashSet<>();
			for (int i = 0;i < getSize(); i++) {
				// Slots whose node has no item or an empty type get a filler too; the stored node
				// comes first in the result, so MenuInventoryHolder.getMenuNode still finds it for
				// clicks.
				if (!nodes.containsKey(i) || nodes.get(i).getItem() == null || UtilsString.isEmpty(nodes.get(i).getItem().getType())) {
					// each empty slot gets its own copy of the fill node
					MenuNode filler = new MenuNode();
					filler.setItem(fillNode.getItem());
					filler.setMoney(fillNode.getMoney());
					filler.setClickClose(fillNode.isClickClose());
					// Fillers share the fill node's item and command list objects.
					filler.setCommands(fillNode.getCommands());
					filler.setPosition(i % 9, i / 9);
					fillers.add(filler);
				}
			}
			return new ArrayList<MenuNode>() {
				{
					addAll(nodes.values());
					addAll(fillers);
				}
			};
		}
	}

	public void addMenuNode(MenuNode... nodes) {
		for (MenuNode node : nodes) {
			if (node != null) {
				// Keyed by slot, so a node at a taken slot replaces the earlier one; null entries
				// are skipped.
				this.nodes.put(node.getIndex(), node);
			}
		}
	}

	public void addMenuNode(MenuNode node, int index) {
		if (node != null) {
			node.setIndex(index);
		} else {
			node = new MenuNode();
			node.setIndex(index);
		}
		addMenuNode(node);
	}

	public void addRowMenuNode(int rowY, MenuNode... nodes) {
		for (int i = 0; i < nodes.length; i++) {
			addMenuNode(nodes[i], rowY * 9 + i);
		}
	}

	public void appendMenuNode(MenuNode... nodes) {
		// Appends after the highest slot, not after the count: with slots 0 and 5 taken, the next
		// node goes to 6.
		int lastindex = this.nodes.isEmpty() ? -1 : Collections.max(this.nodes.keySet());
		for (MenuNode node : nodes) {
			lastindex++;
			if (node != null) {
				node.setIndex(lastindex);
			} else {
				node = new MenuNode();
				node.setIndex(lastindex);
			}
			addMenuNode(node);
		}
	}

	public void fillRowEnd() {
		if (nodes.isEmpty()) {
			return;
		}
		int lastindex = Collections.max(nodes.keySet()) + 1;
		if (lastindex % 9 == 0) {
			return;
		}
		// Pads with blank nodes to the end of the row: top slot 11 gives lastindex 12, so 9 - 3 =
		// 6 nodes fill slots 12 to 17.
		int rowc = 9 - lastindex % 9;
		for (int i = 0;i < rowc; i++) {
			appendMenuNode(new MenuNode());
		}
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the fillNode
	 */
	public MenuNode getFillNode() {
		return fillNode;
	}

	/**
	 * @param nodes the nodes to set
	 */
	public void setNodes(Map<Integer, MenuNode> nodes) {
		this.nodes = nodes;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param fillNode the fillNode to set
	 */
	public void setFillNode(MenuNode fillNode) {
		this.fillNode = fillNode;
	}

}
