/*
 * Translates recurrence rules between RRULE text and a compact space-separated form led by a type
 * code (D, W, MP, MD, YM, YD) and ending in a '#' count marker. parseRecurrenceRule reads the
 * leading FREQ part, builds the compact body from BYDAY, BYMONTHDAY, INTERVAL or the given date,
 * then writes any COUNT or UNTIL value after the '#'. buildRecurrenceRule goes the other way,
 * taking the type from the letters before the first digit. Both use the week start worked out once
 * from the default locale in the static block.
 */
package com.hihonor.hisuite.calendar;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.utils.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import support.text.log.builder.LogMessage;

public final class CalendarRecurrenceTool {
    /**
     * Calendar's day number for the default locale's first day, read once at class load; a later
     * locale change is not seen.
     */
    private static int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private static String weekStart;

    static {
        // Calendar numbers Sunday 1 through Saturday 7, so 2 to 7 map to their two-letter codes
        // and any other value, Sunday included, keeps "SU".
        String day = "SU";
        switch (firstDayOfWeek) {
            case 2:
                day = "MO";
                break;
            case 3:
                day = "TU";
                break;
            case 4:
                day = "WE";
                break;
            case 5:
                day = "TH";
                break;
            case 6:
                day = "FR";
                break;
            case 7:
                day = "SA";
                break;
            default:
                break;
        }
        weekStart = day;
    }

    // Converts an RRULE string (FREQ=...;...) into the short "D1 #0" style rule
    public static String parseRecurrenceRule(@NonNull String origin, Date date) {
        // Empty input gives null, while an unrecognised frequency with no COUNT or UNTIL part
        // gives an empty string.
        String result = "";
        if ("".equals(origin)) {
            return null;
        }
        String[] parts = origin.split(";");
        // Split drops trailing empty pieces, so input made only of separators, such as ";", yields
        // an empty array and null.
        if (parts.length <= 0) {
            return null;
        }
        // Only the first part is read as the frequency, so FREQ must lead the rule for any branch
        // below to match.
        String[] freqPair = parts[0].split("=");
        StringBuilder restBuilder = new StringBuilder(16);
        for (int i = 1; i < parts.length; i++) {
            restBuilder.append(parts[i]);
            restBuilder.append(";");
        }
        // Drops the trailing ';'; a rule with only the FREQ part leaves the builder empty and
        // gives an empty rest.
        String rest = restBuilder.length() > 0 ? restBuilder.substring(0, restBuilder.length() - 1) : "";
        if (freqPair.length > 1 && freqPair[1].equalsIgnoreCase("DAILY")) {
            result = "D1 #0";
        } else if (freqPair.length > 1 && freqPair[1].equalsIgnoreCase("WEEKLY")) {
            // INTERVAL=2 picks W2, anything else W1; the BYDAY commas become spaces, so
            // BYDAY=MO,WE gives "W1 MO WE #0", and without BYDAY the result is empty.
            String prefix = rest.contains("INTERVAL=2") ? "W2 " : "W1 ";
            String[] ruleParts = rest.split(";");
            String weekRule = "";
            for (String rulePart : ruleParts) {
                String[] pair = rulePart.split("=");
                if (pair.length > 1 && "BYDAY".equalsIgnoreCase(pair[0])) {
                    weekRule = LogMessage.concat(LogMessage.of(prefix), pair[1], " #0");
                }
            }
            result = weekRule.replaceAll(",", " ");
        } else if (freqPair.length > 1 && freqPair[1].equalsIgnoreCase("MONTHLY")) {
            String[] ruleParts = rest.split(";");
            result = "";
            // Each BYDAY or BYMONTHDAY part overwrites result, so when both appear the later one
            // wins; other parts are skipped.
            for (String rulePart : ruleParts) {
                String[] pair = rulePart.split("=");
                StringBuilder ruleBuilder;
                if (pair.length > 1 && "BYDAY".equalsIgnoreCase(pair[0])) {
                    StringBuilder digits = new StringBuilder(16);
                    StringBuilder letters = new StringBuilder(16);
                    String sign = "+ ";
                    // The BYDAY value is split into digits and capital letters, so "2TU" gives
                    // "MP1 2+ TU #0"; a minus sign gives "-", turning "-1FR" into "MP1 1- FR #0".
                    for (char c : pair[1].toCharArray()) {
                        if (c == '-') {
                            sign = "- ";
                        }
                        if (c >= '0' && c <= '9') {
                            digits.append(c);
                        }
                        if (c >= 'A' && c <= 'Z') {
                            letters.append(c);
                        }
                    }
                    ruleBuilder = new StringBuilder();
                    ruleBuilder.append("MP1 ");
                    ruleBuilder.append(digits);
                    ruleBuilder.append(sign);
                    ruleBuilder.append(letters);
                    result = ruleBuilder.append(" #0").toString();
                } else if (pair.length <= 1 || !"BYMONTHDAY".equalsIgnoreCase(pair[0])) {
                    continue;
                } else {
                    ruleBuilder = LogMessage.of("MD1 ");
                    ruleBuilder.append(pair[1]);
                    // BYMONTHDAY=15 gives "MD1 15 #0".
                    result = ruleBuilder.append(" #0").toString();
                }
            }
        } else if (freqPair.length > 1 && freqPair[1].equalsIgnoreCase("YEARLY") && date != null) {
            // A yearly rule takes month and day from the event date, not the rule text; with a
            // null date it falls to the last branch and stays empty.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            // The month is zero-based; 15 March gives "YM1 3+ 15 #0".
            result = "YM1 " + (calendar.get(Calendar.MONTH) + 1) + "+ " + calendar.get(Calendar.DAY_OF_MONTH) + " #0";
        } else {
            Logger.debug();
        }
        // Replace the "#0" end marker with the UNTIL or COUNT value
        for (String part : parts) {
            if (!part.startsWith("UNTIL=") && !part.startsWith("COUNT=")) {
                continue;
            }
            // Only the first COUNT or UNTIL part counts, because of the break. For
            // "FREQ=DAILY;COUNT=5" the result "D1 #0" splits to just ["D1 "], so the else branch
            // joins "D1 ", '#' and "5" into "D1 #5".
            String[] cntStrs = result.split("#0");
            String[] pair = part.split("=");
            StringBuilder endBuilder;
            String tail;
            // Text following the marker, if any, is kept after the inserted value.
            if (cntStrs.length > 1 && pair.length > 1) {
                endBuilder = new StringBuilder();
                endBuilder.append(cntStrs[0]);
                endBuilder.append("#");
                endBuilder.append(pair[1]);
                tail = cntStrs[1];
            } else {
                // A part with no value, such as "COUNT=", returns the rule with its "#0" marker
                // untouched.
                if (pair.length <= 1) {
                    Logger.error("CalendarTool", "cnt length error.");
                    return result;
                }
                endBuilder = new StringBuilder();
                endBuilder.append(cntStrs[0]);
                endBuilder.append("#");
                tail = pair[1];
            }
            result = endBuilder.append(tail).toString();
            break;
        }
        return result;
    }

    // Converts a short "W1 MO TU #0" style rule back into an RRULE string
    public static String buildRecurrenceRule(@NonNull String origin) {
        if ("".equals(origin)) {
            return null;
        }
        // The type is every character before the first digit: "MP1 2+ TU #0" gives "MP" and "D1
        // #0" gives "D".
        StringBuilder typeBuilder = new StringBuilder(16);
        for (char c : origin.toCharArray()) {
            if (c >= '0' && c <= '9') {
                break;
            }
            typeBuilder.append(c);
        }
        String type = typeBuilder.toString();
        String[] tokens = origin.split(" ");
        StringBuilder bodyBuilder = new StringBuilder(16);
        // All tokens but the last form the body; the last is the count marker handled at the
        // return.
        for (int i = 0; i < tokens.length - 1; i++) {
            bodyBuilder.append(tokens[i]);
            bodyBuilder.append(" ");
        }
        String body = bodyBuilder.substring(0, bodyBuilder.length() - 1);
        String rule;
        if ("D".equalsIgnoreCase(type)) {
            EventRecurrence recurrenceRule = new EventRecurrence();
            recurrenceRule.setFreq(4);
            // Flag bit of the locale's first day of the week
            int weekStartFlag = 65536;
            // The flag doubles with each day, from 65536 for Sunday up to 4194304 for Saturday,
            // following Calendar's day numbers.
            switch (firstDayOfWeek) {
                case 2:
                    weekStartFlag = 131072;
                    break;
                case 3:
                    weekStartFlag = 262144;
                    break;
                case 4:
                    weekStartFlag = 524288;
                    break;
                case 5:
                    weekStartFlag = 1048576;
                    break;
                case 6:
                    weekStartFlag = 2097152;
                    break;
                case 7:
                    weekStartFlag = 4194304;
                    break;
                default:
                    break;
            }
            recurrenceRule.setWkst(weekStartFlag);
            rule = recurrenceRule.toString();
        } else if ("W".equalsIgnoreCase(type)) {
            // The first token is the W1 or W2 code and the rest are day codes joined by commas, so
            // "W2 MO TU #0" with a Sunday week start gives
            // "FREQ=WEEKLY;INTERVAL=2;WKST=SU;BYDAY=MO,TU".
            String[] weekTokens = body.split(" ");
            StringBuilder daysBuilder = new StringBuilder(16);
            for (int i = 1; i < weekTokens.length; i++) {
                daysBuilder.append(weekTokens[i]);
                daysBuilder.append(",");
            }
            StringBuilder ruleBuilder = new StringBuilder(16);
            ruleBuilder.append("FREQ=WEEKLY;");
            if (weekTokens[0].equalsIgnoreCase("W2")) {
                ruleBuilder.append("INTERVAL=2;");
            }
            String days = daysBuilder.substring(0, daysBuilder.length() - 1);
            rule = ruleBuilder.append("WKST=").append(weekStart).append(";BYDAY=").append(days).toString();
        } else if (!"MP".equalsIgnoreCase(type) && !"MD".equalsIgnoreCase(type)) {
            if (!"YM".equalsIgnoreCase(type) && !"YD".equalsIgnoreCase(type)) {
                Logger.debug();
                rule = null;
            } else {
                // Yearly rules carry only the frequency and week start; any month and day in the
                // compact form are not turned back into rule parts.
                rule = LogMessage.of("FREQ=YEARLY;WKST=").append(weekStart).toString();
            }
        } else {
            StringBuffer stringBuffer = new StringBuffer(16);
            String[] monthTokens = body.split(" ");
            // The test runs on the body text, whose first token still holds the MP or MD code.
            if (body.indexOf("MP") >= 0) {
                StringBuilder dayNames = new StringBuilder(16);
                StringBuilder positions = new StringBuilder(16);
                for (int i = 1; i < monthTokens.length; i++) {
                    char[] chars = monthTokens[i].toCharArray();
                    // Tokens starting with a digit are positions, with a trailing '-' moved to the
                    // front so "1-" becomes "-1"; all others are day names.
                    if (chars[0] >= '0' && chars[0] <= '9') {
                        positions.append(monthTokens[i].endsWith("-") ? "-" + monthTokens[i].substring(0, monthTokens[i].length() - 1) : monthTokens[i]);
                        positions.append(",");
                    } else {
                        dayNames.append(monthTokens[i]);
                        dayNames.append(",");
                    }
                }
                String names = dayNames.substring(0, dayNames.length() - 1);
                // Positions go before names and '+' is dropped: "MP1 2+ TU" gives BYDAY=2TU and
                // "MP1 1- FR" gives BYDAY=-1FR.
                String byDay = (positions.substring(0, positions.length() - 1) + names).replace("+", "");
                stringBuffer.append("FREQ=MONTHLY;");
                stringBuffer.append("WKST=");
                stringBuffer.append(weekStart);
                stringBuffer.append(";BYDAY=");
                stringBuffer.append(byDay);
            }
            if (body.indexOf("MD") >= 0) {
                StringBuilder monthDays = new StringBuilder(16);
                // Every token after the code is a month day, so "MD1 15 #0" gives BYMONTHDAY=15.
                for (int i = 1; i < monthTokens.length; i++) {
                    monthDays.append(monthTokens[i]);
                    monthDays.append(",");
                }
                String byMonthDay = monthDays.substring(0, monthDays.length() - 1);
                stringBuffer.append("FREQ=MONTHLY;");
                stringBuffer.append("WKST=");
                stringBuffer.append(weekStart);
                stringBuffer.append(";BYMONTHDAY=");
                stringBuffer.append(byMonthDay);
            }
            rule = stringBuffer.toString();
        }
        // A last token such as "#5" appends ";COUNT=5"; any other last token adds nothing.
        return tokens[tokens.length - 1].startsWith("#") ? rule + ";COUNT=" + tokens[tokens.length - 1].substring(1) : rule;
    }
}
