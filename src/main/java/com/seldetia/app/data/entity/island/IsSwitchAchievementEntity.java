/*
 * Serializable wrapper holding one game career record as an achievement.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;

public class IsSwitchAchievementEntity implements Serializable {
    public IsSwitchGameCareerEntity achievement;
}
