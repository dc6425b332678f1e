/*
 * Turns integer ids into Android drawable resource ids, with one static switch-based lookup each
 * for item icons, hamster icons and avatar images. The lookups hold no state and do not call one
 * another; each returns an R.drawable constant. Three negative marker constants lie outside every
 * numeric case, so they can be passed in place of an id and picked out by the switches. Each
 * lookup ends in a fixed fallback image, so any int gives a result, but each takes an Integer and
 * unboxes it, so null throws NullPointerException.
 */
package com.beldavan.goldfish;

public class ImageResource {

	/**
	 * These are static final ints set from literals, so they are compile-time constants, and that
	 * is what lets the switches below use them as case labels. Giving one a computed value would
	 * stop those switches compiling. Their values must stay distinct from each other and from
	 * every numeric case, because a duplicate label is a compile error.
	 */
	public static final int ICON_FILTER = -2;
	public static final int ICON_HATENA = -3;
	public static final int ICON_LOCK = -1;
	
	/**
	 * Ids come in blocks: 200–241 book_sheep, 400–404 medicine, 600–604 shop_house, 700–713
	 * shop_grass, 800–804 shop_fence, 900–905 shop_decoration and 10001–10004 medicine_r. itemId
	 * must not be null, because the switch unboxes it and throws NullPointerException.
	 */
	public static int getItemIconByItemId(Integer itemId) {
		// Every branch, default included, assigns iconRes, which satisfies Java's
		// definite-assignment check at the return without an initial value.
		int iconRes;
		switch (itemId) {

		// Within this block the drawable suffix is the id minus 199, so 200 gives book_sheep_1 and
		// 241 gives book_sheep_42.
		case 200:
			iconRes = R.drawable.book_sheep_1;
			break;

		case 201:
			iconRes = R.drawable.book_sheep_2;
			break;

		case 202:
			iconRes = R.drawable.book_sheep_3;
			break;

		case 203:
			iconRes = R.drawable.book_sheep_4;
			break;

		case 204:
			iconRes = R.drawable.book_sheep_5;
			break;

		case 205:
			iconRes = R.drawable.book_sheep_6;
			break;

		case 206:
			iconRes = R.drawable.book_sheep_7;
			break;

		case 207:
			iconRes = R.drawable.book_sheep_8;
			break;

		case 208:
			iconRes = R.drawable.book_sheep_9;
			break;

		case 209:
			iconRes = R.drawable.book_sheep_10;
			break;

		case 210:
			iconRes = R.drawable.book_sheep_11;
			break;

		case 211:
			iconRes = R.drawable.book_sheep_12;
			break;

		case 212:
			iconRes = R.drawable.book_sheep_13;
			break;

		case 213:
			iconRes = R.drawable.book_sheep_14;
			break;

		case 214:
			iconRes = R.drawable.book_sheep_15;
			break;

		case 215:
			iconRes = R.drawable.book_sheep_16;
			break;

		case 216:
			iconRes = R.drawable.book_sheep_17;
			break;

		case 217:
			iconRes = R.drawable.book_sheep_18;
			break;

		case 218:
			iconRes = R.drawable.book_sheep_19;
			break;

		case 219:
			iconRes = R.drawable.book_sheep_20;
			break;

		case 220:
			iconRes = R.drawable.book_sheep_21;
			break;

		case 221:
			iconRes = R.drawable.book_sheep_22;
			break;

		case 222:
			iconRes = R.drawable.book_sheep_23;
			break;

		case 223:
			iconRes = R.drawable.book_sheep_24;
			break;

		case 224:
			iconRes = R.drawable.book_sheep_25;
			break;

		case 225:
			iconRes = R.drawable.book_sheep_26;
			break;

		case 226:
			iconRes = R.drawable.book_sheep_27;
			break;

		case 227:
			iconRes = R.drawable.book_sheep_28;
			break;

		case 228:
			iconRes = R.drawable.book_sheep_29;
			break;

		case 229:
			iconRes = R.drawable.book_sheep_30;
			break;

		case 230:
			iconRes = R.drawable.book_sheep_31;
			break;

		case 231:
			iconRes = R.drawable.book_sheep_32;
			break;

		case 232:
			iconRes = R.drawable.book_sheep_33;
			break;

		case 233:
			iconRes = R.drawable.book_sheep_34;
			break;

		case 234:
			iconRes = R.drawable.book_sheep_35;
			break;

		case 235:
			iconRes = R.drawable.book_sheep_36;
			break;

		case 236:
			iconRes = R.drawable.book_sheep_37;
			break;

		case 237:
			iconRes = R.drawable.book_sheep_38;
			break;

		case 238:
			iconRes = R.drawable.book_sheep_39;
			break;

		case 239:
			iconRes = R.drawable.book_sheep_40;
			break;

		case 240:
			iconRes = R.drawable.book_sheep_41;
			break;

		case 241:
			iconRes = R.drawable.book_sheep_42;
			break;
	
		// House ids follow the same pattern with an offset of 599, so 604 gives shop_house_5.
		case 600:
			iconRes = R.drawable.shop_house_1;
			break;

		case 601:
			iconRes = R.drawable.shop_house_2;
			break;

		case 602:
			iconRes = R.drawable.shop_house_3;
			break;

		case 603:
			iconRes = R.drawable.shop_house_4;
			break;

		case 604:
			iconRes = R.drawable.shop_house_5;
			break;
			
		// Grass ids subtract 699, so 700 gives shop_grass_1 and 713 gives shop_grass_14, while 714
		// falls to the default image.
		case 700:
			iconRes = R.drawable.shop_grass_1;
			break;

		case 701:
			iconRes = R.drawable.shop_grass_2;
			break;

		case 702:
			iconRes = R.drawable.shop_grass_3;
			break;

		case 703:
			iconRes = R.drawable.shop_grass_4;
			break;

		case 704:
			iconRes = R.drawable.shop_grass_5;
			break;

		case 705:
			iconRes = R.drawable.shop_grass_6;
			break;

		case 706:
			iconRes = R.drawable.shop_grass_7;
			break;

		case 707:
			iconRes = R.drawable.shop_grass_8;
			break;

		case 708:
			iconRes = R.drawable.shop_grass_9;
			break;

		case 709:
			iconRes = R.drawable.shop_grass_10;
			break;

		case 710:
			iconRes = R.drawable.shop_grass_11;
			break;

		case 711:
			iconRes = R.drawable.shop_grass_12;
			break;

		case 712:
			iconRes = R.drawable.shop_grass_13;
			break;

		case 713:
			iconRes = R.drawable.shop_grass_14;
			break;

		// Fence ids subtract 799, so 800 through 804 give shop_fence_1 through shop_fence_5.
		case 800:
			iconRes = R.drawable.shop_fence_1;
			break;

		case 801:
			iconRes = R.drawable.shop_fence_2;
			break;

		case 802:
			iconRes = R.drawable.shop_fence_3;
			break;

		case 803:
			iconRes = R.drawable.shop_fence_4;
			break;

		case 804:
			iconRes = R.drawable.shop_fence_5;
			break;
			
		// Decoration ids subtract 899, so 905 gives shop_decoration_6.
		case 900:
			iconRes = R.drawable.shop_decoration_1;
			break;

		case 901:
			iconRes = R.drawable.shop_decoration_2;
			break;

		case 902:
			iconRes = R.drawable.shop_decoration_3;
			break;

		case 903:
			iconRes = R.drawable.shop_decoration_4;
			break;

		case 904:
			iconRes = R.drawable.shop_decoration_5;
			break;
			
		case 905:
			iconRes = R.drawable.shop_decoration_6;
			break;

					
		// Unlike the other blocks, these five ids map to names without a running number. The cases
		// sit after the 900 block, but case order does not change which one matches.
		case 400:
			iconRes = R.drawable.medicine_15m;
			break;

		case 401:
			iconRes = R.drawable.medicine_30m;
			break;

		case 402:
			iconRes = R.drawable.medicine_1h;
			break;

		case 403:
			iconRes = R.drawable.medicine_4h;
			break;

		case 404:
			iconRes = R.drawable.medicine_8h;
			break;

		// The suffix is the id minus 10000, so 10003 gives medicine_r_3.
		case 10001:
			iconRes = R.drawable.medicine_r_1;
			break;

		case 10002:
			iconRes = R.drawable.medicine_r_2;
			break;

		case 10003:
			iconRes = R.drawable.medicine_r_3;
			break;

		case 10004:
			iconRes = R.drawable.medicine_r_4;
			break;
			
		// ICON_LOCK gets shop_icon_lock_1 here, while the hamster lookup gives it
		// shop_icon_lock_2.
		case ICON_LOCK:
			iconRes = R.drawable.shop_icon_lock_1;
			break;
			
		// ICON_FILTER gets shop_icon_lock_3, the same image the hamster lookup returns for it.
		case ICON_FILTER:
			iconRes = R.drawable.shop_icon_lock_3;
			break;

		// Any id not listed above falls back to this image. That includes ICON_HATENA (-3).
		default:
			iconRes = R.drawable.book_sheep_lock;
			break;
		}

		return iconRes;
	}

	/**
	 * Only the three marker constants get their own images. Every other value, including 0 and any
	 * positive id, returns medicine_1h, so the result does not vary between real hamster ids. A
	 * null hamsterId throws NullPointerException when the switch unboxes it.
	 */
	public static int getHamsterIconByHamsterId(Integer hamsterId) {
		int iconRes;
		switch (hamsterId) {
		case ICON_LOCK:
			iconRes = R.drawable.shop_icon_lock_2;
			break;
		case ICON_FILTER:
			iconRes = R.drawable.shop_icon_lock_3;
			break;
		// ICON_HATENA has its own case here and gets shop_icon_q_2, whereas the item lookup sends
		// it to its fallback.
		case ICON_HATENA:
			iconRes = R.drawable.shop_icon_q_2;
			break;

		// As the last label, default needs no break. A case added below it would need a break put
		// here to stop fall-through.
		default:
			iconRes = R.drawable.medicine_1h;
		}

		return iconRes;
	}
	
	/**
	 * Ids 0 to 30 map to the avatar image with the same two-digit number, so 7 gives ic_avatar07
	 * and 30 gives ic_avatar30. A null id throws NullPointerException on unboxing.
	 */
	public static int getAvatarImageId(Integer id){
        // This is set before the switch because the switch has no default and no case 1. Id 1, and
        // any id outside 0 to 30 such as -1 or 31, keep ic_avatar01.
        int imageResId = R.drawable.ic_avatar01;
        
        switch (id) {
        case 0:
            imageResId = R.drawable.ic_avatar00;
            break;
            
        case 2:
            imageResId = R.drawable.ic_avatar02;
            break;
        case 3:
            imageResId = R.drawable.ic_avatar03;
            break;
        case 4:
            imageResId = R.drawable.ic_avatar04;
            break;
        case 5:
            imageResId = R.drawable.ic_avatar05;
            break;
        case 6:
            imageResId = R.drawable.ic_avatar06;
            break;
        case 7:
            imageResId = R.drawable.ic_avatar07;
            break;
        case 8:
            imageResId = R.drawable.ic_avatar08;
            break;
        case 9:
            imageResId = R.drawable.ic_avatar09;
            break;
        case 10:
            imageResId = R.drawable.ic_avatar10;
            break;
        case 11:
            imageResId = R.drawable.ic_avatar11;
            break;
        case 12:
            imageResId = R.drawable.ic_avatar12;
            break;
        case 13:
            imageResId = R.drawable.ic_avatar13;
            break;
        case 14:
            imageResId = R.drawable.ic_avatar14;
            break;
        case 15:
            imageResId = R.drawable.ic_avatar15;
            break;
        case 16:
            imageResId = R.drawable.ic_avatar16;
            break;
        case 17:
            imageResId = R.drawable.ic_avatar17;
            break;
        case 18:
            imageResId = R.drawable.ic_avatar18;
            break;
        case 19:
            imageResId = R.drawable.ic_avatar19;
            break;
        case 20:
            imageResId = R.drawable.ic_avatar20;
            break;
        case 21:
            imageResId = R.drawable.ic_avatar21;
            break;
        case 22:
            imageResId = R.drawable.ic_avatar22;
            break;
        case 23:
            imageResId = R.drawable.ic_avatar23;
            break;
        case 24:
            imageResId = R.drawable.ic_avatar24;
            break;
        case 25:
            imageResId = R.drawable.ic_avatar25;
            break;
        case 26:
            imageResId = R.drawable.ic_avatar26;
            break;
        case 27:
            imageResId = R.drawable.ic_avatar27;
            break;
        case 28:
            imageResId = R.drawable.ic_avatar28;
            break;
        case 29:
            imageResId = R.drawable.ic_avatar29;
            break;
        case 30:
            imageResId = R.drawable.ic_avatar30;
            break;
        }
        return imageResId;
	}
	
}
