/*
 * Stores the launching Intent in Variaveis.getValuesIntent and then closes itself. It opens
 * PrinciapalActivityInicio first, unless a fragment tagged "iniciofragment" is already found.
 */
package com.peltefen.chatanimesfans

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class ParaIntentExtras : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Variaveis.getValuesIntent = intent
        if (supportFragmentManager.findFragmentByTag("iniciofragment") == null) {
            startActivity(Intent(this, PrinciapalActivityInicio::class.java))
            finish()
        } else {
            finish()
        }

    }

}
