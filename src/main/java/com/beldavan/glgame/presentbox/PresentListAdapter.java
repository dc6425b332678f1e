/*
 * Binds each UserPresentBean to a present_list row: an icon, a name built as type label plus " x "
 * volume, a message or a not-supported note, and a date plus receive button chosen by the pending
 * flag. Tapping the button passes the row's bean to PresentBoxDialog.getPresentItem on a new
 * thread. Row views are recycled, so each branch rewrites the icon, texts and click listener it
 * touches. getPresentName reuses one StringBuilder held by the adapter, so its result is built
 * fresh on each call.
 */
package com.beldavan.glgame.presentbox;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaria.android.utility.Util;
import com.beldavan.goldfish.ImageResource;
import com.beldavan.goldfish.R;

import java.util.List;

/**
 * Row adapter for the present box. Rows are recycled through convertView, so a view set for one
 * present reappears on another row unless it is rewritten here (the receive button's listener too).
 */
public class PresentListAdapter extends ArrayAdapter<UserPresentBean> {

	private Activity activity;
	private LayoutInflater mInflater;
	/**
	 * Reused by getPresentName across rows; it is cleared before each use rather than reallocated.
	 */
	private StringBuilder stringBuilder;

	public PresentListAdapter(Activity activity, List<UserPresentBean> objects) {
		super(activity, 0, objects);
		this.activity = activity;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		stringBuilder = new StringBuilder();
	}

	/**
	 * Inflates a row only when there is no recycled view, then fills it from the bean at this
	 * position; a null bean leaves the recycled contents unchanged except the row height.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null == convertView) {

			convertView = mInflater.inflate(R.layout.present_list, null);
		}

		final UserPresentBean dto = getItem(position);

		LinearLayout r = (LinearLayout) convertView.findViewById(R.id.ll_bg);
		ViewGroup.LayoutParams params = r.getLayoutParams();
		// Row height is 16% of the window height, for example 1920 px gives (int) 307.2 = 307 px,
		// and it is set on every call.
		params.height = (int) (Util.getWindowHeight() * 0.16f);

		if (dto != null) {
			// Type 9 takes its icon from the element id; other types use the drawable of the
			// matching PresentMaster, with unknown types falling back to Coin's icon.
			if(dto.getPresentType() == 9){
				((ImageView) convertView.findViewById(R.id.iv_ci)).setImageResource(ImageResource.getItemIconByItemId(dto.getElementId()));
			} else {
				((ImageView) convertView.findViewById(R.id.iv_ci)).setImageResource(PresentMaster.getValueFromId(dto.getPresentType()).getResId());
			}
			((TextView) convertView.findViewById(R.id.tv_namae)).setText(getPresentName(dto));
			// The range is half-open: 7000 up to 7999 gets the not-supported text, while 8000
			// shows the bean's own message.
			if(dto.getElementId() >= 7000 && dto.getElementId() < 8000){
				//7000番台のアイテムは非対応のため、説明文の代わりに非対応メッセージを表示
				((TextView) convertView.findViewById(R.id.tv_setumei)).setText(activity.getString(R.string.present_not_supported));
			} else {
				((TextView) convertView.findViewById(R.id.tv_setumei)).setText(dto.getUserMessage());
			}

			// Only a value of 1 shows the insertion date and a receive button; any other value
			// shows the get time and no button.
			if (dto.getIsPending() == 1) {
				((TextView) convertView.findViewById(R.id.tv_hiduke)).setText(String.valueOf(dto.getInsertDatetime()));
				ImageView iv = (ImageView) convertView.findViewById(R.id.iv_st1);
				if(dto.getElementId() >= 7000 && dto.getElementId() < 8000){
					//7000番台のアイテムは非対応のため、受け取りボタンを表示しない
					iv.setImageDrawable(null);
					// The listener must be cleared as well, or a recycled view would keep a
					// listener that claims another row's present.
					iv.setOnClickListener(null);
				} else {
					iv.setImageResource(R.drawable.cus_bt_get2);
					iv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Captures this row's bean, so a tap claims the present that was shown
							// when the listener was set; the server is asked off the UI thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									PresentBoxDialog.getPresentItem(dto);
								}
							}).start();
						}
					});
				}
			} else {
				((TextView) convertView.findViewById(R.id.tv_hiduke)).setText(String.valueOf(dto.getPresentGetTime()));
				((ImageView) convertView.findViewById(R.id.iv_st1)).setImageDrawable(null);
				// Cleared for the same reason as in the pending branch, since this view may have
				// carried a receive listener.
				convertView.findViewById(R.id.iv_st1).setOnClickListener(null);
			}
		}

		return convertView;
	}

	/**
	 * Only Ticket contributes its label, so a Ticket with volume 3 gives "Ticket x 3" while a Coin
	 * with volume 100 gives " x 100".
	 */
	private CharSequence getPresentName(UserPresentBean dto) {
		PresentMaster presentType = PresentMaster.getValueFromId(dto.getPresentType());
		if (presentType == null) {
			presentType = PresentMaster.UnKnown;
		}

		// Empties the shared buffer so text from the previous row is not prepended.
		stringBuilder.setLength(0);

		switch (presentType) {
		case Ticket:
			stringBuilder.append(presentType.getPresentName());
			break;
		default:
			break;
		}

		stringBuilder.append(" x ");
		stringBuilder.append(dto.getElementVolume());

		return stringBuilder.toString();
	}

}
