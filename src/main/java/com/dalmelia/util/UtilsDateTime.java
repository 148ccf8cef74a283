package com.dalmelia.util;

import com.dalmelia.error.FailException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilsDateTime {


    /**
     * Used only by toString(Date). The other methods build a new SimpleDateFormat on every call.
     */
    private final static SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 日期转字符串
     * @param date 日期
     * @param fmt 格式
     * @return 字符串
     */
    public static String toString(Date date,String fmt){
        return new SimpleDateFormat(fmt).format(date);
    }
    /**
     * 日期转字符串(yyyy-MM-dd HH:mm:ss)
     * @param date 日期
     * @return 字符串
     */
    public static String toString(Date date){
        return DEFAULT_DATE_FORMAT.format(date);
    }
    /**
     * 字符串转日期
     * @param date 字符串
     * @param fmt 格式
     * @return 日期
     */
    public static Date parse(String date,String fmt){
        try{
            return new SimpleDateFormat(fmt).parse(date);
        }catch(ParseException e){
            // ParseException is rethrown as the unchecked FailException carrying the input text;
            // the cause is not attached.
            throw new FailException("转日期异常!"+date);
        }
    }

    /**
     * 字符串转日期(yyyy-MM-dd HH:mm:ss)<p>
     * 其中支持的有<p>
     *      yyyy<p>
     *      yyyy-MM<p>
     *      yyyy-MM-dd<p>
     *      yyyy-MM-dd HH:mm<p>
     *      yyyy-MM-dd HH:mm:ss<p>
     * @param date 字符串
     * @return 日期
     */
    public static Date parse(String date){
        try{
            String fmt = "yyyy-MM-dd HH:mm:ss";
            // The pattern is chosen by length alone: 4 is yyyy, 7 is yyyy-MM, 10 is yyyy-MM-dd, 16
            // is yyyy-MM-dd HH:mm, and any other length uses the full pattern. Missing parts
            // default to the first day at 00:00. A null string throws NullPointerException, which
            // is not wrapped.
            if(date.length() == 4){
                fmt = "yyyy";
            }else if(date.length() == 7){
                fmt = "yyyy-MM";
            }else if(date.length() == 10){
                fmt = "yyyy-MM-dd";
            }else if(date.length() == 16){
                fmt = "yyyy-MM-dd HH:mm";
            }
            // DateFormat.parse(String) may stop before the end of the text, so characters after a
            // match are ignored.
            return new SimpleDateFormat(fmt).parse(date);
        }catch(ParseException e){
            throw new FailException("转日期异常!"+date);
        }
    }

    /**
     * 增加天数
     * @param date 日期
     * @param addday 天数
     * @return 结果日期
     */
    public static Date addDay(Date date, int addday){
        return add(date,Calendar.DATE,addday);
    }
    /**
     * 增加年份
     * @param date 日期
     * @param addyear 年份
     * @return 结果日期
     */
    public static Date addYear(Date date, int addyear){
        return add(date,Calendar.YEAR,addyear);
    }
    /**
     * 增加月份
     * @param date 日期
     * @param addmonth 月份
     * @return 结果日期
     */
    public static Date addMonth(Date date, int addmonth){
        return add(date,Calendar.MONTH,addmonth);
    }

    private static Date add(Date date,int type,int num){
        // Uses the default time zone. Adding months clamps to the last day, e.g. the 31st of
        // January plus one month gives the 28th or 29th of February.
        Calendar c=Calendar.getInstance();
        c.setTime(date);
        c.add(type,num);
        return c.getTime();
    }


}
