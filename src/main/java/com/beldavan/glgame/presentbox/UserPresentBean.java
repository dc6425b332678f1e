/*
 * Mutable data holder for one present, filled through setters and read by PresentListAdapter.
 * Every field is a boxed Integer or a String, so each may be null until set. The adapter unboxes
 * the type, element id and pending flag in comparisons, so a null in any of those throws
 * NullPointerException while the row is drawn. A null volume is appended to the row name as the
 * text "null".
 */
package com.beldavan.glgame.presentbox;

public class UserPresentBean {

	 /** ID */
	 	private Integer id;

	 /** プレゼント先ユーザーID */
	 	private Integer userId;

	 	 /** プレゼント元ユーザーID */
	 	private Integer senderId;

	 /** プレゼント種類 */
	 	private Integer presentType;

	 /** アイテム,強化,刺激剤ID */
	 	private Integer elementId;

	 /** 量 */
	 	private Integer elementVolume;

	 /** 受取済み区分 */
	 	private Integer isPending;

	 /** プレゼント追加日 */
	 	private String insertDatetime;

	 /** プレゼント受け取り日 */
	 	private String presentGetTime;

	 /** プレゼント文 */
	 	private String userMessage;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public Integer getUserId() {
			return userId;
		}

		public void setUserId(Integer userId) {
			this.userId = userId;
		}

		public Integer getSenderId() {
			return senderId;
		}

		public void setSenderId(Integer senderId) {
			this.senderId = senderId;
		}

		/**
		 * Compared with 9 in the adapter to choose between an item icon and a PresentMaster icon.
		 */
		public Integer getPresentType() {
			return presentType;
		}

		public void setPresentType(Integer presentType) {
			this.presentType = presentType;
		}

		/**
		 * Selects the item icon for type 9 and marks ids 7000 to 7999 as not supported.
		 */
		public Integer getElementId() {
			return elementId;
		}

		public void setElementId(Integer elementId) {
			this.elementId = elementId;
		}

		public Integer getElementVolume() {
			return elementVolume;
		}

		public void setElementVolume(Integer elementVolume) {
			this.elementVolume = elementVolume;
		}

		/**
		 * The adapter treats only 1 as showing a receive button.
		 */
		public Integer getIsPending() {
			return isPending;
		}

		public void setIsPending(Integer isPending) {
			this.isPending = isPending;
		}

		/**
		 * Shown only for rows whose pending flag is 1, while presentGetTime is shown otherwise.
		 */
		public String getInsertDatetime() {
			return insertDatetime;
		}

		public void setInsertDatetime(String insertDatetime) {
			this.insertDatetime = insertDatetime;
		}

		public String getPresentGetTime() {
			return presentGetTime;
		}

		public void setPresentGetTime(String presentGetTime) {
			this.presentGetTime = presentGetTime;
		}

		public String getUserMessage() {
			return userMessage;
		}

		public void setUserMessage(String userMessage) {
			this.userMessage = userMessage;
		}

}
