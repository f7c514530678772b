/* Stand-in for the premium helper's delete-account screen. */
package com.zipoapps.premiumhelper.ui.settings.delete_account

import androidx.appcompat.app.AppCompatActivity

class PhDeleteAccountActivity : AppCompatActivity()
