/*
 * Passes a blacklist row's string to the adapter's listener on click. When no listener is set, the
 * click does nothing.
 */
package com.tellatia.adapter;

import android.view.View;

// 封装点击列表项的动作，把对应的字符串交给适配器的监听者
class BlacklistItemClickListener implements View.OnClickListener {
	final BlacklistAdapter adapter;
	final String name;

	BlacklistItemClickListener(final BlacklistAdapter adapter, String name) {
		this.adapter = adapter;
		this.name = name;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(name);
		}
	}
}
