/*
 * Sends reminder notifications until the stored profile_verify reads "yes", spacing them further
 * apart over time. Each firing posts a notification, then advances the stored "day" gap and
 * re-arms a one-shot alarm back to this receiver that many days ahead at a random whole hour. Once
 * profile_verify is "yes", no notification or alarm is made, so the chain ends.
 */
package brinoria.matrimony_lib.Notification_Reciver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import java.util.Calendar
import java.util.Random

import brinoria.matrimony_lib.Mat_SharedPreference

class Mat_Otp_Alaram_Receiver: BroadcastReceiver() {

    var notificationHelper_aleram1: Mat_NotificationHelper_aleram1? = null
    var matSharedPreference: Mat_SharedPreference = Mat_SharedPreference()

    override fun onReceive(context: Context, intent: Intent) {
        notificationHelper_aleram1 = Mat_NotificationHelper_aleram1(context)
        val action = intent.getAction()
        // Boot broadcasts skip the notification but still fall through to the rescheduling below.
        if (action == null || !action.equals("android.intent.action.BOOT_COMPLETED", ignoreCase = true)) {
            if(matSharedPreference.getString(context,"profile_verify") != "yes"){
                println("STR--2-- o----------alarm set")
                notificationHelper_aleram1!!.createNotification2(context)
            }
        }
        if(matSharedPreference.getString(context,"profile_verify") != "yes") {
                // The gap advances as follows: a stored 1 becomes 3 and the next alarm is three
                // days out, and a stored 3 becomes 5. Any other value settles on 5, so from then
                // on reminders come every five days.
                if (matSharedPreference.getInt(context, "day") == 1) {
                    matSharedPreference.putInt(context, "day", 3)
                    SetAlarm1(context, 3)
                } else if (matSharedPreference.getInt(context, "day") == 3) {
                    matSharedPreference.putInt(context, "day", 5)
                    SetAlarm1(context, 5)
                } else {
                    matSharedPreference.putInt(context, "day", 5)
                    SetAlarm1(context, 5)
                }

            }

    }

    fun SetAlarm1(context: Context,values : Int) {
        println("STR--2-- o $values")
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val i = Intent(context, Mat_Otp_Alaram_Receiver::class.java)
        i.putExtra(ONE_TIME, false)
        // Request code 1 keeps these alarms apart from the match receiver's code 2. Extras are
        // ignored when Android compares intents, so this matches the PendingIntent in CancelAlarm.
        val pi = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getBroadcast(context, 1, i, PendingIntent.FLAG_MUTABLE) else PendingIntent.getBroadcast(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // random full hour between 7 and 18, the given number of days from now
        val random: Int = Random().nextInt(12) + 7
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, random);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, values)

        am.set(AlarmManager.RTC, calendar.getTimeInMillis(), pi);

    }

    /**
     * This is not called from onReceive. A new SetAlarm1 still replaces a pending alarm, because
     * AlarmManager.set cancels any alarm with the same PendingIntent first.
     */
    fun CancelAlarm(context: Context) {
        val intent = Intent(context, Mat_Otp_Alaram_Receiver::class.java)
        val sender = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_MUTABLE) else PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(sender)
        sender.cancel()
    }

    companion object {

        const val ONE_TIME = "onetime"
    }
}
