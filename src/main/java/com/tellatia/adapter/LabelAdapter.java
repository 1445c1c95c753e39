/*
 * Renders Label rows with a title, content, distance and a stage badge, and wires each row's click
 * areas. The call area gets CallClickListener when the label has a phone, and NoPhoneClickListener
 * otherwise. The detail area gets MapClickListener, which EmptyClickListener replaces for stage 2.
 * These listeners reach back through the package-visible context field. Rows are reused through
 * LabelViewHolder tags, and new listener objects are attached on each getView.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.domain.Label;
import com.tellatia.utils.CommonUtil;
import com.tellatia.widget.FontIconView;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends BaseAdapter {

    /**
     * Left package-visible so the row click listeners can start activities and show toasts with
     * it.
     */
    Context context;
    private List<Label> labels;

    public LabelAdapter(Context context, List<Label> labels) {
        this.context = context;
        // Copied, so later changes to the caller's list do not reach the rows until setLabels is
        // called.
        this.labels = new ArrayList<>(labels);
    }

    public void setLabels(List<Label> labels) {
        // The cleared list is this adapter's own copy, so the caller's lists are untouched before
        // the new copy replaces it.
        this.labels.clear();
        this.labels = new ArrayList<>(labels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return labels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Label label = labels.get(position);
        LabelViewHolder holder;
        if (convertView == null) {
            holder = new LabelViewHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.item_label, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.stage = (TextView) convertView.findViewById(R.id.tv_stage);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.detailLayout = convertView.findViewById(R.id.ll_detail);
            holder.callLayout = convertView.findViewById(R.id.ll_call);
            holder.iconView = (FontIconView) convertView.findViewById(R.id.iv_icon);

            convertView.setTag(holder);
        } else {
			/*
			不执行上面内容，直接找回View的tag里的viewHolder，
			找到相应的widget，相比findViewById()，性能提高不少
			 */
            holder = (LabelViewHolder) convertView.getTag();
        }

        // 显示内容
        holder.title.setText(label.getTitle());
        holder.content.setText(label.getContent());
        // 'KM' is appended right after the distance's string form, with no space.
        holder.distance.setText(label.getDistance() + "KM");

        // 注册相应监听事件
        if (TextUtils.isEmpty(label.getPhone())) {
            holder.iconView.setTextColor(context.getResources().getColor(R.color.gray_light));
            holder.callLayout.setOnClickListener(new NoPhoneClickListener(this));
        } else {
            holder.iconView.setTextColor(CommonUtil.getPrimaryColor(context));
            holder.callLayout.setOnClickListener(new CallClickListener(this, label));
        }
        // Set before the switch so that stage 2 can overwrite it with a listener that does
        // nothing.
        holder.detailLayout.setOnClickListener(new MapClickListener(this, label));

        // The stage also decides the call area: stage 1 hides it, and stages -1, 0, 2 and 3 show
        // it. Any other value leaves the badge and call area as the reused row had them.
        switch (label.getStage()){
			// 互联网
            case -1:
                holder.stage.setText("互联网");
                holder.stage.setVisibility(View.VISIBLE);
                holder.stage.setBackgroundColor(context.getResources().getColor(R.color.base_hover));
                holder.callLayout.setVisibility(View.VISIBLE);
                break;

			// 全网可见
            case 0:
                holder.stage.setText("全网可见");
                // INVISIBLE hides the badge but keeps its space in the row, unlike GONE.
                holder.stage.setVisibility(View.INVISIBLE);
                holder.stage.setBackgroundColor(context.getResources().getColor(R.color.base_text_info));
                holder.callLayout.setVisibility(View.VISIBLE);
                break;

			// 二度人脉不允许拨号
            case 1:
                holder.stage.setText("二度人脉");
                holder.stage.setVisibility(View.VISIBLE);
                holder.stage.setBackgroundColor(context.getResources().getColor(R.color.base_text_warn));
                // With the call area GONE, the listener set on it above cannot be reached.
                holder.callLayout.setVisibility(View.GONE);
                break;

			// 一度人脉点击详情不做处理
            case 2:
                holder.stage.setText("一度人脉");
                holder.stage.setVisibility(View.VISIBLE);
                holder.stage.setBackgroundColor(context.getResources().getColor(R.color.base_text_error));
                holder.detailLayout.setOnClickListener(new EmptyClickListener(this));
                holder.callLayout.setVisibility(View.VISIBLE);
                break;

			// 指定可见
            case 3:
                holder.stage.setText("指定可见");
                holder.stage.setVisibility(View.VISIBLE);
                holder.stage.setBackgroundColor(context.getResources().getColor(R.color.base_top));
                holder.callLayout.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }
}
