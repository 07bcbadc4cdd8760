/*
 * Works out the calendar dates of a few yearly holidays from a year number and returns each as a
 * _tholidayis record or as a DateTime tick value. Fixed-date holidays are parsed directly.
 * Weekday-based holidays parse the 1st of their month, read its weekday, and pass it with a
 * weekday-to-day table to _whenis_holiday. Easter comes from an arithmetic computus. All parsing
 * goes through the shared DateTime.DateFormat, which the methods ending in 2 set to dd/MM/yyyy.
 * The logging methods index _define_daysofweek, so _process_globals must run before any of them.
 */
package br.com.zenreren.maes;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import b4a.example.dateutils;

public class cholidays {
private static cholidays mostCurrent = new cholidays();
/**
 * Holds the weekday labels used only when building log lines; it stays null until _process_globals
 * fills it.
 */
public static String[] _define_daysofweek = null;
/**
 * Module references that start as null; none of them is read by the methods below.
 */
public Common __c = null;
public dateutils dateUtils = null;
public main mainModule = null;
public historico historyModule = null;
public starter starterModule = null;
public cartao cardModule = null;
public utils utilsModule = null;
public funcoes funcoesModule = null;
public statemanager stateManager = null;
public sticker2 sticker2Module = null;
public sticker1 sticker1Module = null;
public scalexy scaleXyModule = null;
public firebasemessaging firebaseMessagingModule = null;
public receiverjobs receiverJobsModule = null;
public assinatura3 assinatura3Module = null;
public crop cropModule = null;
public msgerro errorMessageModule = null;
public sizetofit sizeToFitModule = null;
public surpresa surpriseModule = null;
public video videoModule = null;
public b4xcollections b4xCollectionsModule = null;
public httputils2service httpUtils2ServiceModule = null;
public xuiviewsutils xuiViewsUtilsModule = null;

/**
 * Always throws, because this module has no instance object to hand out.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Fills the weekday label array that every logging method indexes with a 1..7 DayOfWeek; without
 * this call those methods throw NullPointerException.
 */
public static String  _process_globals() throws Exception{
// Index 0 is unused; DateTime.GetDayOfWeek returns 1..7
_define_daysofweek = new String[]{"",main.decryptString(new byte[]{}, 762562),main.decryptString(new byte[]{}, 288963),main.decryptString(new byte[]{}, 747440),main.decryptString(new byte[]{}, 188920),main.decryptString(new byte[]{}, 192349),main.decryptString(new byte[]{}, 844378),main.decryptString(new byte[]{}, 124484)};
return "";
}
/**
 * Logs New Year's Day, New Year's Eve, Mother's Day, Black Friday and Christmas for the year, in
 * that order, and discards their results; Easter and the 2 variants are not included.
 */
public static String  _showallholidays(BA _ba,int _year) throws Exception{
_whenis_newyearsday(_ba,_year);
_whenis_newyearseve(_ba,_year);
_whenis_mothersday(_ba,_year);
_whenis_blackfriday(_ba,_year);
_whenis_christmasday(_ba,_year);
return "";
}
/**
 * Returns the November day that the table below picks from the weekday of November 1, and logs it
 * as month/day/year with a weekday label.
 */
public static cholidays._tholidayis  _whenis_blackfriday(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _tholidayisv = null;
long _begindate = 0L;
int _beginmonth = 0;
int _beginday = 0;
int _begindayofweek = 0;
// The string is built as day/month/year, so this parse depends on DateTime.DateFormat already
// being dd/MM/yyyy; NumberFormat2 pads the year to four digits with no grouping.
_begindate = DateTime.DateParse("01"+"/"+"11"+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_holidayyear,4,0,0,anywheresoftware.b4a.keywords.Common.False));
_beginmonth = DateTime.GetMonth(_begindate);
_beginday = DateTime.GetDayOfMonth(_begindate);
_begindayofweek = DateTime.GetDayOfWeek(_begindate);
// Index 0 is 0, so no offset is added and the day is the table entry itself; for example, November
// 1 on a Sunday (1) gives day 27, and 26 steps forward from Sunday land on Friday (6).
_tholidayisv = _whenis_holiday(_ba,_holidayyear,_beginmonth,_beginday,_begindayofweek,new int[]{0,27,26,25,24,23,29,28});
// The log order is month/day/year even though the input string was day/month/year.
anywheresoftware.b4a.keywords.Common.LogImpl("","Black Friday Is "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False)+"  -  "+_define_daysofweek[_tholidayisv.DayOfWeek],0);
return _tholidayisv;
}
/**
 * Same lookup as _whenis_blackfriday, but without logging, and it returns the date as ticks
 * instead of the record.
 */
public static long  _whenis_blackfriday2(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _tholidayisv = null;
long _begindate = 0L;
int _beginmonth = 0;
int _beginday = 0;
int _begindayofweek = 0;
// Unlike the other 2 variants, this method never sets DateTime.DateFormat, so both parses rely on
// whatever format is current.
_begindate = DateTime.DateParse("01"+"/"+"11"+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_holidayyear,4,0,0,anywheresoftware.b4a.keywords.Common.False));
_beginmonth = DateTime.GetMonth(_begindate);
_beginday = DateTime.GetDayOfMonth(_begindate);
_begindayofweek = DateTime.GetDayOfWeek(_begindate);
_tholidayisv = _whenis_holiday(_ba,_holidayyear,_beginmonth,_beginday,_begindayofweek,new int[]{0,27,26,25,24,23,29,28});
// Rebuilds a dd/MM/yyyy string from the record and parses it back to ticks at midnight in the
// current time zone.
return DateTime.DateParse(anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False));
}
/**
 * Parses December 25 of the given year and copies month, day, year and weekday from the parsed
 * ticks into a record that is marked valid.
 */
public static cholidays._tholidayis  _whenis_christmasday(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _retval = null;
long _lc_date = 0L;
_retval = new cholidays._tholidayis();
_retval.Initialize();
_retval.IsValid = anywheresoftware.b4a.keywords.Common.True;
_lc_date = DateTime.DateParse("25"+"/"+"12"+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_holidayyear,4,0,0,anywheresoftware.b4a.keywords.Common.False));
_retval.Month = DateTime.GetMonth(_lc_date);
_retval.Day = DateTime.GetDayOfMonth(_lc_date);
_retval.Year = DateTime.GetYear(_lc_date);
_retval.DayOfWeek = DateTime.GetDayOfWeek(_lc_date);
anywheresoftware.b4a.keywords.Common.LogImpl("","Christmas Day Is "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False)+"  -  "+_define_daysofweek[_retval.DayOfWeek],0);
return _retval;
}
/**
 * Returns Easter Sunday of the given year as a logged record, using the arithmetic below and then
 * DateTime for the weekday.
 */
public static cholidays._tholidayis  _whenis_easterday(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _retval = null;
long _year = 0L;
long _century = 0L;
long _epact = 0L;
long _golden = 0L;
long _solar_corr = 0L;
long _lunar_corr = 0L;
long _sunday = 0L;
long _easter_day = 0L;
long _easter_month = 0L;
long _lc_date = 0L;
_retval = new cholidays._tholidayis();
_retval.Initialize();
_retval.IsValid = anywheresoftware.b4a.keywords.Common.True;
_year = _holidayyear;
// Gregorian computus: month and day of Easter Sunday
_century = (long) (anywheresoftware.b4a.keywords.Common.Floor(_year/(double)100));
// Golden number: year mod 19, written as year minus 19 times floor(year/19).
_golden = (long) (_year-19*anywheresoftware.b4a.keywords.Common.Floor(_year/(double)19));
_solar_corr = (long) (anywheresoftware.b4a.keywords.Common.Floor((_century-17)/(double)25));
_lunar_corr = (long) (_century-anywheresoftware.b4a.keywords.Common.Floor(_century/(double)4)-anywheresoftware.b4a.keywords.Common.Floor((_century-_solar_corr)/(double)3));
// Epact: (15 + 19*golden + lunar_corr) mod 30, in the range 0..29.
_epact = (long) ((15+(19*_golden)+_lunar_corr)-30*anywheresoftware.b4a.keywords.Common.Floor((15+(19*_golden)+_lunar_corr)/(double)30));
// Adjusts the epact for the two edge cases where it is 28 or more; any epact below 28 passes
// through unchanged because floor(epact/28) is 0.
_easter_day = (long) (_epact-anywheresoftware.b4a.keywords.Common.Floor(_epact/(double)28)*(1-anywheresoftware.b4a.keywords.Common.Floor(_epact/(double)28)*anywheresoftware.b4a.keywords.Common.Floor(29/(double)(_epact+1))*anywheresoftware.b4a.keywords.Common.Floor((21-_golden)/(double)11)));
// A value in 0..6 that, subtracted from the epact-based day below, moves the date onto a Sunday.
_sunday = (long) ((_year+anywheresoftware.b4a.keywords.Common.Floor(_year/(double)4)+_easter_day+2-_century+anywheresoftware.b4a.keywords.Common.Floor(_century/(double)4))-7*anywheresoftware.b4a.keywords.Common.Floor((_year+anywheresoftware.b4a.keywords.Common.Floor(_year/(double)4)+_easter_day+2-_century+anywheresoftware.b4a.keywords.Common.Floor(_century/(double)4))/(double)7));
// Month is 3 or 4; worked for 2024: century 20, golden 10, lunar_corr 9, epact 4, sunday 1, so
// floor((4-1+40)/44) is 0 and the month is 3.
_easter_month = (long) (3+anywheresoftware.b4a.keywords.Common.Floor((_easter_day-_sunday+40)/(double)44));
// Continuing 2024: (4-1+28) minus 31*floor(3/4) gives day 31, so Easter is 31 March; in April the
// 31 subtraction wraps the count back to a day of April.
_easter_day = (long) ((_easter_day-_sunday+28)-31*anywheresoftware.b4a.keywords.Common.Floor(_easter_month/(double)4));
// Parsing the computed day/month back through DateTime lets GetDayOfWeek supply the weekday; this
// parse also assumes dd/MM/yyyy is the current format.
_lc_date = DateTime.DateParse(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_easter_day,2,0,0,anywheresoftware.b4a.keywords.Common.False))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_easter_month,2,0,0,anywheresoftware.b4a.keywords.Common.False))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_year,4,0,0,anywheresoftware.b4a.keywords.Common.False)));
_retval.Month = DateTime.GetMonth(_lc_date);
_retval.Day = DateTime.GetDayOfMonth(_lc_date);
_retval.Year = DateTime.GetYear(_lc_date);
_retval.DayOfWeek = DateTime.GetDayOfWeek(_lc_date);
anywheresoftware.b4a.keywords.Common.LogImpl("","Easter Day Is "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False)+"  -  "+_define_daysofweek[_retval.DayOfWeek],0);
return _retval;
}
/**
 * Same computus as _whenis_easterday, but it returns ticks and does not log.
 */
public static long  _whenis_easterday2(BA _ba,int _holidayyear) throws Exception{
long _year = 0L;
long _century = 0L;
long _epact = 0L;
long _golden = 0L;
long _solar_corr = 0L;
long _lunar_corr = 0L;
long _sunday = 0L;
long _easter_day = 0L;
long _easter_month = 0L;
_year = _holidayyear;
// Gregorian computus: month and day of Easter Sunday
_century = (long) (anywheresoftware.b4a.keywords.Common.Floor(_year/(double)100));
_golden = (long) (_year-19*anywheresoftware.b4a.keywords.Common.Floor(_year/(double)19));
_solar_corr = (long) (anywheresoftware.b4a.keywords.Common.Floor((_century-17)/(double)25));
_lunar_corr = (long) (_century-anywheresoftware.b4a.keywords.Common.Floor(_century/(double)4)-anywheresoftware.b4a.keywords.Common.Floor((_century-_solar_corr)/(double)3));
_epact = (long) ((15+(19*_golden)+_lunar_corr)-30*anywheresoftware.b4a.keywords.Common.Floor((15+(19*_golden)+_lunar_corr)/(double)30));
_easter_day = (long) (_epact-anywheresoftware.b4a.keywords.Common.Floor(_epact/(double)28)*(1-anywheresoftware.b4a.keywords.Common.Floor(_epact/(double)28)*anywheresoftware.b4a.keywords.Common.Floor(29/(double)(_epact+1))*anywheresoftware.b4a.keywords.Common.Floor((21-_golden)/(double)11)));
_sunday = (long) ((_year+anywheresoftware.b4a.keywords.Common.Floor(_year/(double)4)+_easter_day+2-_century+anywheresoftware.b4a.keywords.Common.Floor(_century/(double)4))-7*anywheresoftware.b4a.keywords.Common.Floor((_year+anywheresoftware.b4a.keywords.Common.Floor(_year/(double)4)+_easter_day+2-_century+anywheresoftware.b4a.keywords.Common.Floor(_century/(double)4))/(double)7));
_easter_month = (long) (3+anywheresoftware.b4a.keywords.Common.Floor((_easter_day-_sunday+40)/(double)44));
_easter_day = (long) ((_easter_day-_sunday+28)-31*anywheresoftware.b4a.keywords.Common.Floor(_easter_month/(double)4));
// Sets the global DateTime.DateFormat before parsing; this change stays in effect for every later
// DateParse and DateTime formatting call in the app.
DateTime.setDateFormat("dd/MM/yyyy");
return DateTime.DateParse(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_easter_day,2,0,0,anywheresoftware.b4a.keywords.Common.False))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_easter_month,2,0,0,anywheresoftware.b4a.keywords.Common.False))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_year,4,0,0,anywheresoftware.b4a.keywords.Common.False)));
}
/**
 * Uses the May table on the 1st of August, so the result is the second Sunday of August, returned
 * as ticks.
 */
public static long  _whenis_fathersday2(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _tholidayisv = null;
long _begindate = 0L;
int _beginmonth = 0;
int _beginday = 0;
int _begindayofweek = 0;
_begindate = DateTime.DateParse("01"+"/"+"08"+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_holidayyear,4,0,0,anywheresoftware.b4a.keywords.Common.False));
_beginmonth = DateTime.GetMonth(_begindate);
_beginday = DateTime.GetDayOfMonth(_begindate);
_begindayofweek = DateTime.GetDayOfWeek(_begindate);
_tholidayisv = _whenis_holiday(_ba,_holidayyear,_beginmonth,_beginday,_begindayofweek,new int[]{0,8,14,13,12,11,10,9});
DateTime.setDateFormat("dd/MM/yyyy");
return DateTime.DateParse(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False)));
}
/**
 * Turns the weekday of a known day into a day of the same month by using a table of eight ints:
 * index 0 is an offset added to each entry when it is nonzero, and indices 1..7 give the day for
 * each possible weekday of the 1st. The result keeps the given month and year.
 */
public static cholidays._tholidayis  _whenis_holiday(BA _ba,int _holidayyear,int _beginmonth,int _beginday,int _begindayofweek,int[] _dayofweekadds) throws Exception{
cholidays._tholidayis _retval = null;
int _numberdaystoskip = 0;
int _daytoadd = 0;
int _offsetday = 0;
int _ii = 0;
int _i = 0;
_retval = new cholidays._tholidayis();
_retval.Initialize();
// The record stays invalid only if the weekday check below fails; in that case Day and DayOfWeek
// are left at 0.
_retval.IsValid = anywheresoftware.b4a.keywords.Common.False;
_retval.Month = _beginmonth;
_retval.Year = _holidayyear;
// The number of days between the 1st and the given day; it is 0 for every caller in this module,
// because they all pass day 1.
_numberdaystoskip = _beginday-1;
// Step the weekday back to that of the first day of the month
{
// Each step back wraps from 1 to 7; for example, day 10 on a Wednesday (4) takes nine steps and
// ends on Monday (2) for the 1st.
final int skipStep = -1;
final int skipLimit = 1;
_ii = _numberdaystoskip ;
for (;_ii >= skipLimit ;_ii = _ii + skipStep ) {
_begindayofweek = _begindayofweek-1;
if (_begindayofweek<1) { 
_begindayofweek = 7;
 };
 }
};
// A weekday outside 1..7 can survive only if it was passed in that way, because the loop wraps
// only values below 1; an index outside 1..7 would also overflow the table.
if (_begindayofweek<1 || _begindayofweek>7) { 
_retval.IsValid = anywheresoftware.b4a.keywords.Common.False;
return _retval;
 }else {
_retval.IsValid = anywheresoftware.b4a.keywords.Common.True;
// The table is indexed by the weekday of the 1st, so it must hold at least eight entries.
_daytoadd = _dayofweekadds[_begindayofweek];
_offsetday = _dayofweekadds[0];
 };
if (_offsetday!=0) { 
_retval.Day = _daytoadd+_offsetday;
 }else {
_retval.Day = _daytoadd;
 };
// Advance the weekday up to the resulting day of the month
{
final int countStep = 1;
// Steps the weekday forward Day-1 times, wrapping from 7 to 1; the i < Day test skips the final
// pass, and a Day of 0 makes no steps.
final int countLimit = _retval.Day;
_i = 1 ;
for (;_i <= countLimit ;_i = _i + countStep ) {
if (_i<_retval.Day) { 
_begindayofweek = _begindayofweek+1;
if (_begindayofweek>7) { 
_begindayofweek = 1;
 };
 };
 }
};
// The weekday of the resulting day, for example Sunday (1) for Mother's Day.
_retval.DayOfWeek = _begindayofweek;
return _retval;
}
/**
 * Picks the second Sunday of May from the weekday of May 1: for example, May 1 on a Monday (2)
 * maps to 14, and May 1 on a Sunday (1) maps to 8.
 */
public static cholidays._tholidayis  _whenis_mothersday(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _tholidayisv = null;
long _begindate = 0L;
int _beginmonth = 0;
int _beginday = 0;
int _begindayofweek = 0;
_begindate = DateTime.DateParse("01"+"/"+"05"+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_holidayyear,4,0,0,anywheresoftware.b4a.keywords.Common.False));
_beginmonth = DateTime.GetMonth(_begindate);
_beginday = DateTime.GetDayOfMonth(_begindate);
_begindayofweek = DateTime.GetDayOfWeek(_begindate);
_tholidayisv = _whenis_holiday(_ba,_holidayyear,_beginmonth,_beginday,_begindayofweek,new int[]{0,8,14,13,12,11,10,9});
anywheresoftware.b4a.keywords.Common.LogImpl("","Mothers Day Is "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False)+"  -  "+_define_daysofweek[_tholidayisv.DayOfWeek],0);
return _tholidayisv;
}
/**
 * Same result as _whenis_mothersday, returned as ticks and not logged; the first parse runs before
 * the date format is set.
 */
public static long  _whenis_mothersday2(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _tholidayisv = null;
long _begindate = 0L;
int _beginmonth = 0;
int _beginday = 0;
int _begindayofweek = 0;
_begindate = DateTime.DateParse("01"+"/"+"05"+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_holidayyear,4,0,0,anywheresoftware.b4a.keywords.Common.False));
_beginmonth = DateTime.GetMonth(_begindate);
_beginday = DateTime.GetDayOfMonth(_begindate);
_begindayofweek = DateTime.GetDayOfWeek(_begindate);
_tholidayisv = _whenis_holiday(_ba,_holidayyear,_beginmonth,_beginday,_begindayofweek,new int[]{0,8,14,13,12,11,10,9});
DateTime.setDateFormat("dd/MM/yyyy");
return DateTime.DateParse(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat2(_tholidayisv.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False)));
}
/**
 * Returns January 1 of the following year, not of the year passed in: 2024 gives 01/01/2025.
 */
public static cholidays._tholidayis  _whenis_newyearsday(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _retval = null;
int _nextyear = 0;
long _lc_date = 0L;
_retval = new cholidays._tholidayis();
_retval.Initialize();
_retval.IsValid = anywheresoftware.b4a.keywords.Common.True;
_nextyear = _holidayyear+1;
_lc_date = DateTime.DateParse("01"+"/"+"01"+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_nextyear,4,0,0,anywheresoftware.b4a.keywords.Common.False));
_retval.Month = DateTime.GetMonth(_lc_date);
_retval.Day = DateTime.GetDayOfMonth(_lc_date);
_retval.Year = DateTime.GetYear(_lc_date);
_retval.DayOfWeek = DateTime.GetDayOfWeek(_lc_date);
anywheresoftware.b4a.keywords.Common.LogImpl("","New Years Day Is "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False)+"  -  "+_define_daysofweek[_retval.DayOfWeek],0);
return _retval;
}
/**
 * Parses December 31 of the given year and fills a valid record with its fields and weekday.
 */
public static cholidays._tholidayis  _whenis_newyearseve(BA _ba,int _holidayyear) throws Exception{
cholidays._tholidayis _retval = null;
long _lc_date = 0L;
_retval = new cholidays._tholidayis();
_retval.Initialize();
_retval.IsValid = anywheresoftware.b4a.keywords.Common.True;
_lc_date = DateTime.DateParse("31"+"/"+"12"+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_holidayyear,4,0,0,anywheresoftware.b4a.keywords.Common.False));
_retval.Month = DateTime.GetMonth(_lc_date);
_retval.Day = DateTime.GetDayOfMonth(_lc_date);
_retval.Year = DateTime.GetYear(_lc_date);
_retval.DayOfWeek = DateTime.GetDayOfWeek(_lc_date);
anywheresoftware.b4a.keywords.Common.LogImpl("","New Years Eve Is "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Month,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Day,2,0,0,anywheresoftware.b4a.keywords.Common.False)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_retval.Year,4,0,0,anywheresoftware.b4a.keywords.Common.False)+"  -  "+_define_daysofweek[_retval.DayOfWeek],0);
return _retval;
}
/**
 * A plain result record; DayOfWeek uses DateTime's 1..7 numbering, starting with Sunday as 1, and
 * Month and Day are 1-based calendar values.
 */
public static class _tholidayis{
public boolean IsInitialized;
public boolean IsValid;
public int Month;
public int Day;
public int Year;
public int DayOfWeek;
/**
 * Resets every field to false or 0, so the callers set IsValid to true after this call.
 */
public void Initialize() {
IsInitialized = true;
IsValid = false;
Month = 0;
Day = 0;
Year = 0;
DayOfWeek = 0;
}
@Override
 public String toString() {
  // BA.TypeToString prints the field values, which is what appears when a record is logged
  // directly.
  return BA.TypeToString(this, false);
}}
}
