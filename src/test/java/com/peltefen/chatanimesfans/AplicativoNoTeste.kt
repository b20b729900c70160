package com.peltefen.chatanimesfans

import android.provider.Settings
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * The app's own Application under Robolectric, with what a device has before it starts: an
 * ANDROID_ID, and the content providers of the app's libraries (Firebase's) already created.
 * robolectric.properties names it.
 */
class AplicativoNoTeste : MyApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5a3c9e1f7b2d4c68")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.peltefen.chatanimesfans.firebaseinitprovider")
        super.onCreate()
    }
}
