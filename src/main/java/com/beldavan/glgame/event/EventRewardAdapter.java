/*
 * Binds EventRewardDto entries to rows inflated from reward_list, one per position, so each reward
 * tier shows an icon, a range from ptNeededStart to ptNeededEnd suffixed with 位, the present's
 * name from PresentMaster, a quantity and a description. Every call clears the icon and all seven
 * text views before filling them, so a recycled row never shows a previous reward.
 */
package com.beldavan.glgame.event;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.glgame.presentbox.PresentMaster;
import com.beldavan.goldfish.ImageResource;
import com.beldavan.goldfish.R;

import java.util.List;

/**
 * イベント報酬一覧表示用カスタムアダプタ
 */
public class EventRewardAdapter extends ArrayAdapter<EventRewardDto> {

	private LayoutInflater mInflater;

	private Activity activity;

	/**
	 * Passes 0 as the layout resource because getView inflates reward_list itself.
	 */
	public EventRewardAdapter(Activity context, List<EventRewardDto> objects) {
		super(context, 0, objects);

		activity = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.reward_list, null);
		}

		EventRewardDto presentdata = this.getItem(position);

		((ImageView) convertView.findViewById(R.id.iv_fl)).setImageDrawable(null);
		((TextView) convertView.findViewById(R.id.tv_ra)).setText("");
		((TextView) convertView.findViewById(R.id.tv_sc)).setText("");
		((TextView) convertView.findViewById(R.id.tv_na)).setText("");
		((TextView) convertView.findViewById(R.id.tv_lv)).setText("");
		((TextView) convertView.findViewById(R.id.tv_cc)).setText("");
		((TextView) convertView.findViewById(R.id.tv_dt)).setText("");
		((TextView) convertView.findViewById(R.id.tv_ds)).setText("");

		if (presentdata != null) {

			// The category ID picks the PresentMaster entry that supplies the name and, for every
			// category except 9, the icon. Category 9 instead takes its icon from ImageResource by
			// presentId, so each item shows its own picture.
			PresentMaster pm = PresentMaster.getValueFromId(presentdata.getPresentCatId());

			// アイテムの場合はアイテムのリソースからアイテムIDを取得付与
			if ( presentdata.getPresentCatId().intValue() == 9 ) {
				((ImageView) convertView.findViewById(R.id.iv_fl)).setImageResource(ImageResource
					.getItemIconByItemId(presentdata.getPresentId()));
			} else {
				((ImageView) convertView.findViewById(R.id.iv_fl)).setImageResource(pm.getResId());
			}


			// 順位
			((TextView) convertView.findViewById(R.id.tv_ra)).setText(presentdata.getPtNeededStart() + "位");
			((TextView) convertView.findViewById(R.id.tv_sc)).setText("～");
			((TextView) convertView.findViewById(R.id.tv_na)).setText(presentdata.getPtNeededEnd() + "位");
			((TextView) convertView.findViewById(R.id.tv_lv)).setText("" + pm.getPresentName());
			((TextView) convertView.findViewById(R.id.tv_cc)).setText("×");
			((TextView) convertView.findViewById(R.id.tv_dt)).setText("" + presentdata.getPresentVolume());
			((TextView) convertView.findViewById(R.id.tv_ds)).setText("" + presentdata.getDescription());
		}

		// With start 1, end 10 and volume 5 the row reads 1位 ～ 10位, the present name, then × 5.
		// The description is concatenated onto an empty string, so a null one prints as null.
		return convertView;
	}
}
