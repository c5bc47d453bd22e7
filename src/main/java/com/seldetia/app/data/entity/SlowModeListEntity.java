/*
 * One speaking-frequency option: a display label and its duration, both printed by toString for
 * logging.
 */
package com.seldetia.app.data.entity;

/**
 * 发言频率配置
 */
public class SlowModeListEntity {
  public String label; //展示文字
    public int duration; //时长

    @Override
    public String toString() {
        return "SlowModeListEntity{" +
                "label='" + label + '\'' +
                ", duration=" + duration +
                '}';
    }
}
