/*
 * Binds each RankingDto to a ranking_list row with rank, flag, score, name, country code and date.
 * The score column is chosen by catId: 0 shows the count with 匹 and 1 shows the stroke count. The
 * date column is chosen by rankId: 0 and 1 show the first ten characters and 2 shows nothing. Both
 * ids are fixed at construction, so every row of one adapter uses the same layout. Any other catId
 * or rankId leaves that text as the recycled view or layout had it.
 */
package com.beldavan.glgame.ranking;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaria.android.utility.UtilRec;
import com.beldavan.goldfish.R;

import java.util.List;

public class NadeWanAdapter extends ArrayAdapter<RankingDto>{

	private Activity activity;
    private LayoutInflater mInflater;
    /**
     * Set once in the constructor and read on every getView call to pick the score and date
     * columns.
     */
    private int catId,rankId;

	public NadeWanAdapter(Activity activity, List<RankingDto> objects, int catId, int rankId) {
		super(activity, 0, objects);
        this.activity = activity;
        mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.catId = catId;
        this.rankId = rankId;

	}

    // listviewの表示内容を構築するメソッド
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(null == convertView) {
            convertView = mInflater.inflate(R.layout.ranking_list, null);
        }

        // The flag is cleared before the null check, so even a null item does not keep another
        // row's flag.
        RankingDto dto = getItem(position); // positionはlistviewの行番号(0,1,2...)
        ((ImageView)convertView.findViewById(R.id.iv_fl)).setImageDrawable(null);// 国旗を一旦消す

        if(dto != null) {

 			((TextView)convertView.findViewById(R.id.tv_ra)).setText(dto.getRank()+"位");// 順位を名前の前に



			// All row fields except the rank come from this nested bean.
			NadeWanBean bean = dto.getNadeWanBean();

			((ImageView)convertView.findViewById(R.id.iv_fl)).setImageResource(UtilRec.getFlagImgIdByCountryCode(bean.getCountoryCode()));

                   //カテゴリごとのスコア表示
				    switch (catId) {
					case 0:
				    	((TextView)convertView.findViewById(R.id.tv_sc)).setText(bean.getKaruCount()+"匹　");// 匹数をスコアに表示
						break;
					case 1:
						((TextView)convertView.findViewById(R.id.tv_sc)).setText(bean.getNadeCount()+"撫で");// 撫で数をスコアに表示
						break;
					}


			((TextView)convertView.findViewById(R.id.tv_na)).setText(""+bean.getDogName());// 名前を表示
			((TextView)convertView.findViewById(R.id.tv_lv)).setText("");//ユーザーレベル表示しない
			((TextView)convertView.findViewById(R.id.tv_cc)).setText(""+bean.getCountoryCode());//国旗画像の下の国情報

			   //ランキング種別ごとの日付表示
			   switch (rankId) {
				// substring(0, 10) throws if the date has fewer than ten characters, and a null
				// date throws NullPointerException.
				case 0:
						((TextView)convertView.findViewById(R.id.tv_dt)).setText(bean.getDate().substring(0, 10)+"   ");// yyyy-MM-dd(10文字)の形式で表示
					break;
				case 1:
						((TextView)convertView.findViewById(R.id.tv_dt)).setText(bean.getDate().substring(0, 10)+"   ");// yyyy-MM-dd(10文字)の形式で表示
					break;
				case 2:
						((TextView)convertView.findViewById(R.id.tv_dt)).setText("");// 日付表示しない
					break;
				}

        }
        return convertView;
    }

}
