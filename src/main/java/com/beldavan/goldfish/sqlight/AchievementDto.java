/*
 * Holds one achievement's type, quest number and clear flag; AchievementAdapter reads these
 * package-private fields directly.
 */
package com.beldavan.goldfish.sqlight;

import com.beldavan.goldfish.enam.AchieveType;

public class AchievementDto {

    AchieveType achieveType;
    int questNo;
    int isClear;

    public AchievementDto(AchieveType achieveType, int questNo, int isClear) {
        this.achieveType = achieveType;
        this.questNo = questNo;
        this.isClear = isClear;
    }

}
