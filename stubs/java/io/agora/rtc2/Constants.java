// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc:full-sdk, package io.agora.rtc2), whose engine is
// native code that does not run here: the constants the app uses.
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int LOG_FILTER_INFO = 0x000f;

    public enum LogLevel {
        LOG_LEVEL_INFO(0x0001);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public static int getValue(LogLevel level) {
            return level.value;
        }
    }
}
