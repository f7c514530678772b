/*
 * Sets up app-wide helpers when the process starts. It names MainActivity as the main activity in
 * PremiumHelper's config, creates the premium hooks and a MineNor instance, and registers
 * MineNor's resumed-activity callback for this app's lifecycle events.
 */
package com.translate.translator.language.translatorapp

import android.app.Application
import app.minenor.MineNor
import app.premium.hooks.PremiumActivityHooks
import com.translate.translator.language.translatorapp.Activites.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper

class TranslatorApplication : Application() {

    lateinit var premiumHooks: PremiumActivityHooks
    lateinit var mineNor: MineNor

    override fun onCreate() {
        super.onCreate()
        PremiumHelper.getInstance().configuration.appConfig.setMainActivityClass(MainActivity::class.java)
        // Creating the hooks registers their lifecycle callbacks with this Application.
        premiumHooks = PremiumActivityHooks(this)
        mineNor = MineNor(this)
        registerActivityLifecycleCallbacks(mineNor.onActivityResumedCallback)
    }
}
