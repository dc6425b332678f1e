/*
 * Binds a list of EventUserRankDto entries to rows inflated from ranking_list, one row per list
 * position, each showing a country flag, rank, points, name and country code. Every call to
 * getView first puts the row back to black, normal-weight text with no flag. It then paints the
 * row red and bold when the entry's device ID equals Util.getUserId(), so the current user's own
 * entry stands out in the ranking.
 */
package com.beldavan.glgame.event;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaria.android.utility.Util;
import com.torsaria.android.utility.UtilRec;
import com.beldavan.goldfish.R;

import java.util.List;

/**
 * イベントランキング一覧表示用カスタムアダプタ
 */
public class EventRankingAdapter extends ArrayAdapter<EventUserRankDto> {

	private LayoutInflater mInflater;

	private Activity activity;

	/**
	 * Passes 0 as the layout resource because getView inflates its own layout; the ArrayAdapter
	 * still holds the list and serves getItem(position).
	 */
	public EventRankingAdapter(Activity context, List<EventUserRankDto> objects) {
		super(context, 0, objects);

		activity = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has no recycled view to hand back; otherwise the
		// old row's views are reused as they are and must be reset below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ranking_list, null);
		}

		// The reset that follows is needed because a recycled row may last have shown the user's
		// own entry, and without it red bold text would carry over to other players' rows. For an
		// entry with rank 3 and 1200 points the row then reads 3位 and 1200pt. Name and country
		// code pass through string concatenation, so a null value prints as null, and the level
		// and date columns are left empty.
		EventUserRankDto rankDto = this.getItem(position);

		((ImageView)convertView.findViewById(R.id.iv_fl)).setImageDrawable(null);
		((TextView) convertView.findViewById(R.id.tv_ra)).setTextColor(Color.BLACK);
		((TextView) convertView.findViewById(R.id.tv_sc)).setTextColor(Color.BLACK);
		((TextView) convertView.findViewById(R.id.tv_na)).setTextColor(Color.BLACK);
		((TextView) convertView.findViewById(R.id.tv_lv)).setTextColor(Color.BLACK);
		((TextView) convertView.findViewById(R.id.tv_cc)).setTextColor(Color.BLACK);
		((TextView) convertView.findViewById(R.id.tv_dt)).setTextColor(Color.BLACK);

		((TextView) convertView.findViewById(R.id.tv_ra)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		((TextView) convertView.findViewById(R.id.tv_sc)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		((TextView) convertView.findViewById(R.id.tv_na)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		((TextView) convertView.findViewById(R.id.tv_lv)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		((TextView) convertView.findViewById(R.id.tv_cc)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		((TextView) convertView.findViewById(R.id.tv_dt)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

		// 自身のIDと一致した場合は文字色・フォント変更
		if (rankDto != null) {

			// The comparison calls equals on the entry's device ID, so every entry handed to this
			// adapter must carry a non-null device ID.
			if (rankDto.getDeviceId().equals(Util.getUserId()) ) {

				((TextView) convertView.findViewById(R.id.tv_ra)).setTextColor(Color.RED);
				((TextView) convertView.findViewById(R.id.tv_sc)).setTextColor(Color.RED);
				((TextView) convertView.findViewById(R.id.tv_na)).setTextColor(Color.RED);
				((TextView) convertView.findViewById(R.id.tv_lv)).setTextColor(Color.RED);
				((TextView) convertView.findViewById(R.id.tv_cc)).setTextColor(Color.RED);
				((TextView) convertView.findViewById(R.id.tv_dt)).setTextColor(Color.RED);

				((TextView) convertView.findViewById(R.id.tv_ra)).setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
				((TextView) convertView.findViewById(R.id.tv_sc)).setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
				((TextView) convertView.findViewById(R.id.tv_na)).setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
				((TextView) convertView.findViewById(R.id.tv_lv)).setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
				((TextView) convertView.findViewById(R.id.tv_cc)).setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
				((TextView) convertView.findViewById(R.id.tv_dt)).setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);

			}

			((ImageView) convertView.findViewById(R.id.iv_fl)).setImageResource(UtilRec
					.getFlagImgIdByCountryCode(rankDto.getCountryCode()));

			// 順位
			((TextView) convertView.findViewById(R.id.tv_ra)).setText(rankDto.getUserRank() + "位");
			((TextView) convertView.findViewById(R.id.tv_sc)).setText(rankDto.getUserValue() + "pt");
			((TextView) convertView.findViewById(R.id.tv_na)).setText("" + rankDto.getUserName());
			((TextView) convertView.findViewById(R.id.tv_lv)).setText("");
			((TextView) convertView.findViewById(R.id.tv_cc)).setText("" + rankDto.getCountryCode());
			((TextView) convertView.findViewById(R.id.tv_dt)).setText("");
		}

		return convertView;
	}
}
