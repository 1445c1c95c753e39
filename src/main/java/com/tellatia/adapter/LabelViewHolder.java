/*
 * Keeps one label row's widgets, found once when LabelAdapter inflates the row and read back from
 * its tag on reuse. The distance field shows the km text.
 */
package com.tellatia.adapter;

import android.view.View;
import android.widget.TextView;

import com.tellatia.widget.FontIconView;

// 提高性能，操纵ListView快速绘画
public class LabelViewHolder {
	// 标签标题
	TextView title;
	// 标签内容
	TextView content;
	// 标签所处人脉阶段
	TextView stage;
	// 详情区域
	View detailLayout;
	// 打电话
	View callLayout;
	// 电话图标
	FontIconView iconView;
	TextView distance;

	final LabelAdapter adapter;

	public LabelViewHolder(final LabelAdapter adapter) {
		this.adapter = adapter;
	}
}
