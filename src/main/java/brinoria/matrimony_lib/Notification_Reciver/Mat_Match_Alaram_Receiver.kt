/*
 * Keeps a notification recurring: each time the receiver fires, it posts through
 * Mat_NotificationHelper_aleram1, then cancels and re-arms a one-shot alarm aimed back at itself
 * for a random whole hour five days later. SetAlarm1 and CancelAlarm build the same PendingIntent
 * with request code 2, so cancelling reaches the alarm that SetAlarm1 scheduled.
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

class Mat_Match_Alaram_Receiver: BroadcastReceiver() {

    var notificationHelper_aleram1: Mat_NotificationHelper_aleram1? = null
    override fun onReceive(context: Context, intent: Intent) {
        notificationHelper_aleram1 = Mat_NotificationHelper_aleram1(context)
        val action = intent.getAction()
        // A boot broadcast only re-arms the alarm. The alarm's own explicit intent carries no
        // action, so it also posts the notification.
        if (action == null || !action.equals("android.intent.action.BOOT_COMPLETED", ignoreCase = true)) {
            try {
                notificationHelper_aleram1!!.createNotification3(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        CancelAlarm(context)
        SetAlarm1(context)

    }

    fun SetAlarm1(context: Context) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val i = Intent(context, Mat_Match_Alaram_Receiver::class.java)
        i.putExtra(ONE_TIME, false)
        val pi = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getBroadcast(context, 2, i, PendingIntent.FLAG_MUTABLE) else PendingIntent.getBroadcast(context, 2, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // random full hour between 7 and 18, five days from now
        val random: Int = Random().nextInt(12) + 7
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, random);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 5)

        // RTC does not wake the device, so the broadcast arrives once the device is next awake.
        // For example, firing at 22:30 with a draw of 9 schedules 09:00:00 five days later.
        am.set(AlarmManager.RTC, calendar.getTimeInMillis(), pi);

    }

    fun CancelAlarm(context: Context) {
        val intent = Intent(context, Mat_Match_Alaram_Receiver::class.java)
        val sender = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_MUTABLE) else PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(sender)
        sender.cancel()
    }

    companion object {

        const val ONE_TIME = "onetime"
    }
}
