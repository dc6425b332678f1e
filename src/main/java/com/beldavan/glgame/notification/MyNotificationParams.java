/*
 * Enumerates the notification kinds, each pairing an internal id and a notification id with a
 * label and string resource ids for the title, message and ticker. Values travel inside intents as
 * serializable extras, and getElementFromId finds one by internal id.
 */
package com.beldavan.glgame.notification;

import com.beldavan.goldfish.R;

import java.io.Serializable;

//通知の内容を決めてる列挙型
public enum MyNotificationParams implements Serializable{
	//インスタンス生成
    ntfIFICATION_01    (0, 1, "犬愛情不足",R.string.app_name, R.string.ntf_mssg_inu, R.string.ntf_tckr_inu),
    ntfIFICATION_02    (1, 2, "育毛剤不足",R.string.app_name, R.string.ntf_mssg_iku, R.string.ntf_tckr_iku);

    //通知をサーバ側でホワイトリスト管理する場合、
    //以下のIDをもって管理する（おそらく必要無いので固定値）
	public static final int N_ID_DEFAULT = -1;

    private int id;//いづれかのリソースを表すID
    /**
     * Passed to NotificationManager and also used to build the alarm intent type, so each value
     * needs its own number.
     */
    private int notificationId;//通知ID
    private String name;//名称
    private int titleId;//タイトル
    private int messageId;//本文
    private int tickerId;//上来る瞬間

 // コンストラクタ
 MyNotificationParams(Integer id, Integer notifyId, String name,
 		int titleId, int messageId, int tickerId) {
     this.id = id;
     this.notificationId = notifyId;
     this.name = name;
     this.titleId = titleId;
     this.messageId = messageId;
     this.tickerId = tickerId;
 }
 // 内部状態を読み取るための公開メソッド
 public Integer getId() {
     return id;
 }
 public Integer getNotificationId() {
     return notificationId;
 }
 public String getNameId() {
     return name;
 }
	public int getTitleId() {
		return titleId;
	}
	public int getMessageId() {
		return messageId;
	}
	public int getTickerId() {
		return tickerId;
	}

	// idに対応する列挙型を返すヘルパーメソッド
 public static MyNotificationParams getElementFromId(int id) {
     for (MyNotificationParams e : values()) {
         if (id == e.getId()) {
             return e;
         }
     }
     return null;
 }

}
