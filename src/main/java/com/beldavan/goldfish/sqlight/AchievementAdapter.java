/*
 * Binds each AchievementDto in a list to a row view that shows a trophy, quest text, progress
 * text, reward icon and reward count. getView inflates the row layout once per new view and stores
 * its child views in a ViewHolder kept as the view's tag, so recycled rows skip the lookups. It
 * then sizes the row's top layout from the window size and fills the cached views from the item.
 * Quest and progress text come from the GLGame activity; the reward icon and count come from the
 * item's AchieveType. No row is enabled, so the list only displays.
 */
package com.beldavan.goldfish.sqlight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.R;

import java.util.List;

/**
 * 実績一覧用アダプタ
 */
public class AchievementAdapter extends ArrayAdapter<AchievementDto> {

    /**
     * Obtained from the context once in the constructor and reused for every inflate in getView.
     */
    private LayoutInflater mInflater;
    /**
     * Typed as GLGame rather than Context because getView calls its getAchieveText and
     * getAchieveTextNum.
     */
    private GLGame activity;

    /**
     * コンストラクタ
     *
     * @param context  コンテキスト
     * @param list     List<AchievementDto>
     */
    public AchievementAdapter(GLGame context, List<AchievementDto> list) {
        // Passes resource id 0 because getView inflates its own layout and never uses one from the
        // base class.
        super(context, 0, list);
        this.activity = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // six child views are looked up once. A recycled row instead reuses the holder from its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.achieve_dialog_detail_layout, null);

            holder = new ViewHolder();
            holder.imageTrophy = (ImageView)convertView.findViewById(R.id.ImageViewTrophy);
            holder.textQuest = (TextView)convertView.findViewById(R.id.TextViewQuest);
            holder.textNum = (TextView)convertView.findViewById(R.id.TextViewNum);
            holder.imageClearItem = (ImageView)convertView.findViewById(R.id.ImageViewClearItem);
            holder.textClearItemNum = (TextView)convertView.findViewById(R.id.TextViewClearItemNum);
            holder.imageBack = (ImageView)convertView.findViewById(R.id.imageViewBack);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Viewの幅をアダプタ毎に変更し、明示的に指定します
        RelativeLayout r_top = (RelativeLayout) convertView.findViewById(R.id.relativelayout_top);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The size is reapplied on every call, recycled or not, from the current window size. For
        // example, a 1080 by 1920 window gives a row (int)(1080*0.88)=950 wide and
        // (int)(1920*0.165)=316 tall.
        layoutParams.width = (int)(Util.getWindowWidth() * 0.88f);
        layoutParams.height = (int)(Util.getWindowHeight() * 0.165f);
        r_top.setLayoutParams(layoutParams);

        AchievementDto achievement = getItem(position);
        if (achievement != null){

            // Set again on every bind because the branch for a null achieveType clears this image,
            // and a recycled row would otherwise keep it blank.
            holder.imageBack.setImageResource(R.drawable.achieve_box);

            // Only an isClear of 0 shows the locked trophy; any other value, including a negative
            // one, shows the cleared trophy.
            if (achievement.isClear == 0) {
                holder.imageTrophy.setImageResource(R.drawable.trophy_lock);
            } else {
                holder.imageTrophy.setImageResource(R.drawable.trophy);
            }

            // 文言がある場合
            if (achievement.achieveType != null){

                holder.textQuest.setText(activity.getAchieveText(achievement.achieveType, achievement.questNo));
                holder.textNum.setText(activity.getAchieveTextNum(achievement.achieveType, achievement.questNo, achievement.isClear));
                holder.imageClearItem.setImageResource(achievement.achieveType.getIconItemResId(achievement.questNo));
                holder.textClearItemNum.setText(Integer.toString(achievement.achieveType.getItemNum(achievement.questNo)));

            } else {

                // Blanks every view so a recycled row shows nothing from its previous item; the
                // texts get a single space rather than an empty string.
                holder.imageBack.setImageDrawable(null);
                holder.imageTrophy.setImageDrawable(null);
                holder.textQuest.setText(" ");
                holder.textNum.setText(" ");
                holder.imageClearItem.setImageDrawable(null);
                holder.textClearItemNum.setText(" ");

            }

        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes no row clickable or selectable.
        return false;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated, not on
     * each bind.
     */
    static class ViewHolder {

        ImageView imageBack;
        ImageView imageTrophy;
        TextView textQuest;
        TextView textNum;
        ImageView imageClearItem;
        TextView textClearItemNum;

    }

}
