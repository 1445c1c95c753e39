/*
 * Pairs a name with a list of strings that starts empty; addItem appends, duplicates included.
 */
package com.tellatia.adapter;

import java.util.ArrayList;

public class NameList {
	private String name;
	private ArrayList<String> items = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void addItem(String name) {
		items.add(name);
	}

	public void setName(String name) {
		this.name = name;
	}
}
