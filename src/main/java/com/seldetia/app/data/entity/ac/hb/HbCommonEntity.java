/*
 * Record for one catchable creature, such as a fish or a bug, with catch hours, places, hemisphere
 * months and per-user state. getTimeDesc turns the time field into readable hour ranges.
 * getTipsDesc joins that text with fields chosen by handbookType into one tip line. Both getters
 * cache what they build in private fields, so the fields they read should be set before either one
 * is first called.
 */
package com.seldetia.app.data.entity.ac.hb;

import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import stream.ListStream;
import stream.StreamCollectors;

/**
 * 鱼虫
 */
public class HbCommonEntity {
    public long id;
    public String name;
    public String englishName;
    public String japaneseName;
    public String picUrl;
    public int price;
    /**
     * 可被捕捉
     */
    public boolean canCatch;
    public String time;
    public String timeShow;
    private String timeDesc;
    public String fishingDifficulty;
    public String fishSize;
    public String fishPlace;
    public String model;
    public String bugPlace;
    public String weather;
    public String northernHemisphereMonth;
    public String southernHemisphereMonth;
    public boolean nextMonthAppear;
    public boolean nextMonthDisappear;
    public String biteRange;
    public String description;
    private String tipsDesc;
    /**
     * 新主线解锁需要捕捉/获得
     */
    public String unlockObtained;
    public int count;
    public boolean wanted;
    /**
     * 收集了吗
     */
    public boolean collected;
    /**
     * 图鉴类型：1鱼，2虫，4用时间和大小描述
     */
    public int handbookType;

    public long createTime;
    public long lastUpdateTime;
    public int sort;

    /**
     * @param timeStart 开始时间
     * @param timeEnd   结束时间
     * @return 时间段的描述
     */
    private String checkTimePeriod(Integer timeStart, Integer timeEnd) {
        // Equal start and end hours mean a single hour, shown as one unit and not as a range: (5,
        // 5) gives "5am", while (21, 1) gives "9pm-1am".
        if (timeStart == timeEnd) {
            return checkTimeUnit(timeStart);
        } else {
            return checkTimeUnit(timeStart) + "-" + checkTimeUnit(timeEnd);
        }
    }

    /**
     * 把24小时制的小时数转成am/pm形式
     */
    private String checkTimeUnit(Integer hour) {
        // (hour + 11) % 12 + 1 maps 0 to 12, 12 to 12 and 13 to 1, so 0 gives "12am", 12 gives
        // "12pm" and 13 gives "1pm".
        if (hour >= 12) {
            return ((hour + 11) % 12 + 1) + "pm";
        } else {
            return ((hour + 11) % 12 + 1) + "am";
        }
    }

    /**
     * 时间列表（0到23的小时数）合并成连续的时间段描述
     */
    private String formatTimeList(List<Integer> timeList) {
        // Walks the hours in list order and closes a run whenever an hour does not follow the one
        // before it. An empty list gives an empty string.
        StringBuilder s = new StringBuilder();
        Integer continuousStart = 0;
        Integer lastItem = 0;
        for (int i = 0; i < timeList.size(); i++) {
            if (i == 0) {
                lastItem = timeList.get(0);
                continuousStart = lastItem;
                // A one-element list never reaches the else branch, so its single hour is written
                // here.
                if (timeList.size() == 1) {
                    s.append(checkTimePeriod(continuousStart, lastItem));
                }
            } else {
                Integer newItem = timeList.get(i);
                // The modulo lets 0 follow 23. For example, with [21, 22, 23, 0, 1, 5] the run
                // from 21 stays open until 5 arrives, which writes "9pm-1am ". Since 5 is also the
                // last item, "5am" is then written, giving "9pm-1am 5am".
                if (newItem != lastItem + 1 && newItem != (lastItem + 1) % 24) { //不连续（跨过午夜也算连续）
                    s.append(checkTimePeriod(continuousStart, lastItem) + " ");
                    continuousStart = newItem;
                }
                if (i == timeList.size() - 1) {
                    s.append(checkTimePeriod(continuousStart, newItem));
                }
                lastItem = newItem;
            }
        }
        return s.toString();
    }

    public String getTimeDesc() {
        //API直接传了个描述过来，所以直接用好了，不用再处理了
        if (StringUtils.isNotEmpty(timeShow)) {
            return timeShow;
        }

        //处理一下时间段
        if (timeDesc == null && StringUtils.isNotEmpty(time)) {
            String[] timeArray = time.split("、");
            // Only the first entry is checked for the all-day marker. When it matches, that entry
            // alone becomes the description, and every other entry is expected to be an hour from
            // 0 to 23, in order.
            if ("（全天）".equals(timeArray[0])) { //全天就是全天，不用分割
                timeDesc = timeArray[0];
            } else {
                List<Integer> timeNums = ListStream.ofArray(timeArray).map(e -> NumberParser.toInteger(e)).collect(StreamCollectors.toList());
                timeDesc = formatTimeList(timeNums);
            }
        }

        return timeDesc;
    }

    /**
     * The tip is built once. Type 1 gives time, place and size; type 2 gives time, place and
     * weather; type 4 gives time and size. Empty parts are skipped, and any other type joins an
     * empty list.
     */
    public String getTipsDesc() {
        if (tipsDesc == null) {
            List<String> tipList = new ArrayList<>();
            if (handbookType == 1) {
                String timeDesc = getTimeDesc();
                if (StringUtils.isNotEmpty(timeDesc)) {
                    tipList.add(timeDesc);
                }
                if (StringUtils.isNotEmpty(fishPlace)) {
                    tipList.add(fishPlace);
                }
                if (StringUtils.isNotEmpty(fishSize)) {
                    tipList.add(fishSize);
                }
            } else if (handbookType == 2) {
                String timeDesc = getTimeDesc();
                if (StringUtils.isNotEmpty(timeDesc)) {
                    tipList.add(timeDesc);
                }
                if (StringUtils.isNotEmpty(bugPlace)) {
                    tipList.add(bugPlace);
                }
                if (StringUtils.isNotEmpty(weather)) {
                    tipList.add(weather);
                }
            } else if (handbookType == 4) {
                String timeDesc = getTimeDesc();
                if (StringUtils.isNotEmpty(timeDesc)) {
                    tipList.add(timeDesc);
                }
                if (StringUtils.isNotEmpty(fishSize)) {
                    tipList.add(fishSize);
                }
            }
            tipsDesc = StringUtils.join(tipList, " ");
        }
        return tipsDesc;
    }

}
