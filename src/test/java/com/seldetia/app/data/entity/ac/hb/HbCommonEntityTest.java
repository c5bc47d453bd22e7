/*
 * Checks HbCommonEntity's time text. Consecutive hours merge into one range even across midnight,
 * for example 21, 22, 23, 0, 1 becoming 9pm-1am, while 5 stays alone. An all-day entry replaces
 * the hours, and a set timeShow replaces everything.
 */
package com.seldetia.app.data.entity.ac.hb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HbCommonEntityTest {

    @Test
    public void hoursMergeIntoRunsAcrossMidnight() {
        HbCommonEntity fish = new HbCommonEntity();
        fish.handbookType = 1;
        fish.time = "21、22、23、0、1、5";
        fish.fishPlace = "河流";
        assertEquals("9pm-1am 5am", fish.getTimeDesc());
        assertEquals("9pm-1am 5am 河流", fish.getTipsDesc());
        HbCommonEntity noonAndMidnight = new HbCommonEntity();
        noonAndMidnight.time = "0、12";
        // Hour 0 reads as 12am and hour 12 as 12pm.
        assertEquals("12am 12pm", noonAndMidnight.getTimeDesc());

        HbCommonEntity allDay = new HbCommonEntity();
        allDay.time = "（全天）、3";
        assertEquals("（全天）", allDay.getTimeDesc());
        allDay.timeShow = "全年";
        assertEquals("全年", allDay.getTimeDesc());
    }
}
