/*
 * Holds a frequency, a count and a week-start day and renders them as a rule string such as
 * "FREQ=WEEKLY;WKST=MO". A zero count or zero wkst is left out of the output, and only freq and
 * wkst have setters.
 */
package com.hihonor.hisuite.calendar;

import com.hihonor.hisuite.utils.Logger;

class EventRecurrence {
    private int freq;
    private int count;
    private int wkst;

    EventRecurrence() {
    }

    void setFreq(int freq) {
        this.freq = freq;
    }

    void setWkst(int wkst) {
        this.wkst = wkst;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(16);
        s.append("FREQ=");
        // Codes 1 to 7 map from SECONDLY up to YEARLY. Any other value, 0 included, logs a warning
        // and leaves just "FREQ=" with no value.
        switch (this.freq) {
            case 1:
                s.append("SECONDLY");
                break;
            case 2:
                s.append("MINUTELY");
                break;
            case 3:
                s.append("HOURLY");
                break;
            case 4:
                s.append("DAILY");
                break;
            case 5:
                s.append("WEEKLY");
                break;
            case 6:
                s.append("MONTHLY");
                break;
            case 7:
                s.append("YEARLY");
                break;
            default:
                Logger.logWarn("EventRecurrence", "unknow freq");
                break;
        }
        if (this.count != 0) {
            s.append(";COUNT=");
            s.append(this.count);
        }
        if (this.wkst != 0) {
            s.append(";WKST=");
            // wkst is a single-bit flag: 65536 (bit 16) is Sunday, and each higher bit is the next
            // weekday, up to 4194304 (bit 22) for Saturday. Any other non-zero value falls back to
            // SU.
            switch (this.wkst) {
                case 65536:
                    s.append("SU");
                    break;
                case 131072:
                    s.append("MO");
                    break;
                case 262144:
                    s.append("TU");
                    break;
                case 524288:
                    s.append("WE");
                    break;
                case 1048576:
                    s.append("TH");
                    break;
                case 2097152:
                    s.append("FR");
                    break;
                case 4194304:
                    s.append("SA");
                    break;
                default:
                    s.append("SU");
                    break;
            }
        }
        return s.toString();
    }
}
