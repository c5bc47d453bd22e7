// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2): the settings of a data stream (the app keeps the defaults).
package io.agora.rtc2;

public class DataStreamConfig {
}
