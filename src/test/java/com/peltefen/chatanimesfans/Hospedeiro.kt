package com.peltefen.chatanimesfans

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The app's host under Robolectric: what the device does around the app's own code (launching
 * the activities that the app starts, running its main looper).
 */
object Hospedeiro {

    /** Launches the manifest's launcher activity, as the home screen does. */
    fun abrirApp(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return abrir(intent)
    }

    /** Starts the activity that intent names, through its whole start (create, start, resume). */
    @Suppress("UNCHECKED_CAST")
    fun abrir(intent: Intent): ActivityController<out Activity> {
        val classe = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(classe, intent).setup()
    }

    /**
     * Runs the main looper for ms milliseconds of clock time, the way a device keeps running
     * posted work, while background threads (network) get real time to answer.
     */
    fun esperar(ms: Long) {
        val fim = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < fim) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** The activity that a started one asked the system to start next, launched as the system would. */
    fun seguir(atual: Activity): ActivityController<out Activity>? {
        val proxima = shadowOf(atual).nextStartedActivity ?: return null
        return abrir(proxima)
    }
}
