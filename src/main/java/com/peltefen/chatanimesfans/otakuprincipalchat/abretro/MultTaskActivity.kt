/*
 * Opens a chat activity either in a new task of its own or by bringing forward the task id
 * recorded for idTask in Variaveis.bundleTask.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import com.peltefen.chatanimesfans.Variaveis

class MultTaskActivity {

    fun launch(context: Context, intent: Intent, idTask: String){

        // No task is recorded for this key, so the activity starts as a new, separate task.
        if (Variaveis.bundleTask.getString(idTask) == null){
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            context.startActivity(intent)
        }
        else{

            // iniciarUmavezAct works as a one-shot flag. It is cleared before the move, and after
            // 2 s the background thread starts the activity anew only if nothing has set the flag
            // back to true in the meantime.
            if (Variaveis.iniciarUmavezAct!!) {
                Variaveis.iniciarUmavezAct = false
                val taskId = Variaveis.bundleTask.getString(idTask)!!.toInt()
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(taskId, 0)

                // Fall back to starting the activity if the task was not brought to front
                Thread{

                    Thread.sleep(2000)

                    if (!Variaveis.iniciarUmavezAct!!) {

                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        context.startActivity(intent)

                    }

                }.start()
            }

        }
    }
}
